package com.jalrarel.phonecompare.screens.devAvtar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The easter-egg game of LLandActivity: a tap starts a round (the splash view goes away) and
 * lifts the player, which otherwise falls; obstacles with a gap come from the right, each one
 * passed adds a point to the score field, and touching one or the edges ends the round (the splash
 * shows again).
 */
public class LLand extends View {

    private static final long FRAME_MS = 16;
    /** Speeds in view heights (fall, lift) and widths (obstacles) per second. */
    private static final float GRAVITY = 2.4f;
    private static final float LIFT = -0.9f;
    private static final float OBSTACLE_SPEED = 0.35f;
    /** Obstacle width and spacing as parts of the view's width, the gap as part of its height. */
    private static final float OBSTACLE_WIDTH = 0.12f;
    private static final float OBSTACLE_SPACING = 0.55f;
    private static final float GAP = 0.32f;
    private static final float PLAYER_SIZE = 0.05f;

    private final Paint playerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint obstaclePaint = new Paint();
    private final Random random = new Random();
    /** Each obstacle: {x (part of the width), top of its gap (part of the height), passed 0/1}. */
    private final List<float[]> obstacles = new ArrayList<>();

    private TextView scoreField;
    private View splash;
    private boolean playing;
    private float playerY = 0.5f;
    private float velocity;
    private int score;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (playing) {
                step(FRAME_MS / 1000f);
                invalidate();
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public LLand(Context context) {
        this(context, null);
    }

    public LLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x6B, 0x9E));
        playerPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        obstaclePaint.setColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setScoreField(TextView scoreField) {
        this.scoreField = scoreField;
        showScore();
    }

    public void setSplash(View splash) {
        this.splash = splash;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (playing) {
                velocity = LIFT;
            } else {
                start();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void start() {
        playing = true;
        score = 0;
        playerY = 0.5f;
        velocity = LIFT;
        obstacles.clear();
        showScore();
        if (splash != null) {
            splash.setVisibility(View.GONE);
        }
        removeCallbacks(frame);
        post(frame);
    }

    private void stop() {
        playing = false;
        if (splash != null) {
            splash.setVisibility(View.VISIBLE);
        }
    }

    /** Moves the round on by seconds. */
    private void step(float seconds) {
        velocity += GRAVITY * seconds;
        playerY += velocity * seconds;
        if (obstacles.isEmpty() || obstacles.get(obstacles.size() - 1)[0] < 1f - OBSTACLE_SPACING) {
            obstacles.add(new float[]{1f, 0.1f + random.nextFloat() * (0.8f - GAP), 0});
        }
        float playerX = 0.25f;
        for (int i = obstacles.size() - 1; i >= 0; i--) {
            float[] obstacle = obstacles.get(i);
            obstacle[0] -= OBSTACLE_SPEED * seconds;
            if (obstacle[0] + OBSTACLE_WIDTH < 0) {
                obstacles.remove(i);
                continue;
            }
            boolean level = playerX + PLAYER_SIZE > obstacle[0] && playerX - PLAYER_SIZE < obstacle[0] + OBSTACLE_WIDTH;
            if (level && (playerY - PLAYER_SIZE < obstacle[1] || playerY + PLAYER_SIZE > obstacle[1] + GAP)) {
                stop();
                return;
            }
            if (obstacle[2] == 0 && obstacle[0] + OBSTACLE_WIDTH < playerX - PLAYER_SIZE) {
                obstacle[2] = 1;
                score++;
                showScore();
            }
        }
        if (playerY < 0 || playerY > 1) {
            stop();
        }
    }

    private void showScore() {
        if (scoreField != null) {
            scoreField.setText(String.valueOf(score));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        for (float[] obstacle : obstacles) {
            float left = obstacle[0] * width;
            float right = left + OBSTACLE_WIDTH * width;
            canvas.drawRect(left, 0, right, obstacle[1] * height, obstaclePaint);
            canvas.drawRect(left, (obstacle[1] + GAP) * height, right, height, obstaclePaint);
        }
        canvas.drawCircle(0.25f * width, playerY * height, PLAYER_SIZE * Math.min(width, height), playerPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        playing = false;
        super.onDetachedFromWindow();
    }
}
