/*
 * Shows one user's articles as a paged list loaded from a Retrofit service. Loading starts once,
 * when the fragment is first visible. After that, more pages load when the list is scrolled to its
 * end, and pull-to-refresh starts again from page 1. The page counter, the loading flag and the
 * story list are shared by the scroll listener, the refresh listener and the network callback.
 * Like, comment and count changes reported through the StoriesObserver singleton are copied into
 * matching rows, and the fragment removes itself from that singleton in onDestroy. When the
 * viewer's own list is empty, a button composes an email with device and account details.
 */
package com.jalrarel.phonecompare.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.etiennelawlor.trestle.library.Span;
import com.etiennelawlor.trestle.library.Trestle;
import com.jalrarel.phonecompare.Activity.Activity_TaggedStories;
import com.jalrarel.phonecompare.Adapter.CustomAdapter_Stories;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.Entity_Stories;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ResponseParserModel.BloggerParser.BloggerArticles;
import com.jalrarel.phonecompare.ResponseParserModel.BloggerParser.BloggerParent;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.jaredrummler.android.device.DeviceName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePhonesFragment extends Fragment implements Observer, View.OnClickListener {
    /**
     * Guards the first load, so that onCreateView and setUserVisibleHint together trigger it at
     * most once.
     */
    private boolean isFragmentLoaded = false;
    private static final String TARGET_ID= "target_id";
    private static final String SOURCE_ID= "source_id";
    private String mTarget, mSource;
    private String mParam1;
    private ProgressBar pbBloggerArticleLoader;
    private SwipeRefreshLayout srBloggerArticle;
    private ObservableListView lvBloggerArticle;
    SessionManager manager;
    private TextView tvBloggerArticleEmpty;
    private Button sendInfo;
    HashMap<String, String> userDetails;

    /**
     * Stays false until the user drags the list. Until then, an empty or short list already passes
     * the end-of-list test (0 + 0 >= 0) and would trigger a load on its own.
     */
    private Boolean scrolling_started = false;
    private Boolean is_loading = false;
    CustomAdapter_Stories adapter;
    List<Entity_Stories> stories;
    /**
     * Next page to request, starting at 1. It goes up by one after each non-empty page and becomes
     * 0 when a later page comes back empty, which stops all further loading until a refresh sets
     * it back to 1.
     */
    private Integer page = 1;



    public static ProfilePhonesFragment newInstance(String source_id, String target_id) {
        ProfilePhonesFragment fragment = new ProfilePhonesFragment();
        Bundle args = new Bundle();
        args.putString(SOURCE_ID, source_id);
        args.putString(TARGET_ID, target_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached user details are read here and used later in onClick to fill the email body.
        manager = SessionManager.getInstance(getActivity());
        userDetails = manager.getUserDetails();
        if (getArguments() != null) {
            mSource = getArguments().getString(SOURCE_ID);
            mTarget = getArguments().getString(TARGET_ID);
        }
        // Paired with deleteObserver in onDestroy; without that call, the singleton would keep
        // this fragment reachable after it is gone.
        StoriesObserver.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_phones, container, false);
        initIds(view);

        // getUserVisibleHint is true by default, so a fragment used outside a pager loads at once.
        // In a pager, an off-screen page waits for setUserVisibleHint.
        if (getUserVisibleHint() && !isFragmentLoaded) {
            loadData();
            isFragmentLoaded = true;
        }

        return view;
    }

    private void initIds(View view) {
        // A fresh list and adapter are made on every view creation, so any earlier rows are
        // dropped when the view is rebuilt.
        stories = new ArrayList<>();
        adapter = new CustomAdapter_Stories(getActivity(), stories, "TimelineActivity");
        tvBloggerArticleEmpty = (TextView) view.findViewById(R.id.tvBloggerArticleEmpty);
        sendInfo = view.findViewById(R.id.sendInfo);
        lvBloggerArticle = (ObservableListView) view.findViewById(R.id.lvBloggerArticle);

        pbBloggerArticleLoader = (ProgressBar) view.findViewById(R.id.pbBloggerArticleLoader);
        srBloggerArticle = (SwipeRefreshLayout) view.findViewById(R.id.srBloggerArticle);
        lvBloggerArticle.setAdapter(adapter);

        // setNestedScrollingEnabled only exists from Lollipop on, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            lvBloggerArticle.setNestedScrollingEnabled(true);

        lvBloggerArticle.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling_started = true;
                }
            }

            int oldFirstVisibleItem = -1;
            int oldLastVisibleItem = -1;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int
                    visibleItemCount, int totalItemCount) {

                // True once the last adapter row is on screen, for example first 8 + visible 4 >=
                // total 12.
                if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                    // is_loading blocks a second request while one is in flight. It is cleared
                    // after a non-empty page, a failed request or a pull-to-refresh.
                    if (!is_loading && page != 0 && scrolling_started == true) {
                        // Set before the request so the next onScroll calls, which come during the
                        // same scroll, see the flag and do not start a second request.
                        is_loading = true;
                        loadData();
                    }
                }
            }
        });

        srBloggerArticle.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging and empties the list before loading, so page 1 is shown as a first
                // load with the full-screen loader. The swipe spinner is stopped at once because
                // that loader takes its place.
                page = 1;
                stories.clear();
                adapter.notifyDataSetChanged();
                is_loading = false;
                srBloggerArticle.setRefreshing(false);
                loadData();
            }
        });

        sendInfo.setOnClickListener(this);
    }

    /**
     * Offline, it reports an error for the current page. When page is 0, nothing is requested and
     * only a "No Stories" toast appears.
     */
    private void loadData() {
        if (MainApplication.hasNetwork()) {
            if (page != 0) {
                // The arguments are passed in swapped order and swapped again inside
                // fetchBloggerStories, so the service gets mSource first and mTarget second.
                fetchBloggerStories(mTarget,mSource);
            } else {
                Toast.makeText(getActivity(), "No Stories", Toast.LENGTH_SHORT).show();
            }
        } else {
            progressWidgetControl(false, true, page, true,false);
        }
    }

    /**
     * start marks a request about to begin and end marks its result. Pages 0 and 1 drive the
     * full-screen states (list, big loader, empty text, send button); later pages only show or
     * hide the loader. For example, an empty page 3 sets page to 0, and the call with page 0 and
     * no error hides the empty text and button and keeps the list visible.
     */
    private void progressWidgetControl(boolean start, boolean end, int page, boolean isError,
                                       boolean hasData) {
        Log.d("TAG", "progressWidgetControl: " + start + " " + end + " " + page + " " + isError);
        if (page <= 1) {
            if (start) {
                lvBloggerArticle.setVisibility(View.GONE);
                pbBloggerArticleLoader.setVisibility(View.VISIBLE);
                tvBloggerArticleEmpty.setVisibility(View.GONE);
                sendInfo.setVisibility(View.GONE);
            } else if (end) {
                if (isError) {
                    Toast.makeText(getActivity(), "Unable to load", Toast.LENGTH_SHORT).show();
                    tvBloggerArticleEmpty.setVisibility(View.GONE);
                    sendInfo.setVisibility(View.GONE);
                    lvBloggerArticle.setVisibility(View.GONE);
                } else {
                    if (page == 1) {
                        if (hasData) {
                            tvBloggerArticleEmpty.setVisibility(View.GONE);
                            sendInfo.setVisibility(View.GONE);
                        } else {
                            // An empty first page on the viewer's own profile (source equals
                            // target, ignoring case) shows the invitation text and the send
                            // button. Another user's empty profile shows only a notice.
                            if(mSource.equalsIgnoreCase(mTarget)) {
                                tvBloggerArticleEmpty.setVisibility(View.VISIBLE);
                                sendInfo.setVisibility(View.VISIBLE);
                                tvBloggerArticleEmpty.setText("Are you a tech lover? Give " +
                                        "wings to your " +
                                        "thoughts by writing for Mr. Phone! Hit the button and send us your articles, right now");
                            }else{
                                tvBloggerArticleEmpty.setVisibility(View.VISIBLE);
                                sendInfo.setVisibility(View.GONE);
                                tvBloggerArticleEmpty.setText(" This user " +
                                        "hasn't written an article ");
                            }

                        }
                    } else {
                        tvBloggerArticleEmpty.setVisibility(View.GONE);
                        sendInfo.setVisibility(View.GONE);
                    }
                    // The list is shown again for every result that is not an error, so rows
                    // loaded earlier stay visible after an empty page.
                    lvBloggerArticle.setVisibility(View.VISIBLE);
                }
                pbBloggerArticleLoader.setVisibility(View.GONE);
            }
        } else {
            if (start) {
                tvBloggerArticleEmpty.setVisibility(View.GONE);
                sendInfo.setVisibility(View.GONE);
                pbBloggerArticleLoader.setVisibility(View.VISIBLE);
            } else if (end) {
                if (isError) {
                    Toast.makeText(getActivity(), "Unable to load", Toast.LENGTH_SHORT).show();
                }
                pbBloggerArticleLoader.setVisibility(View.GONE);
                tvBloggerArticleEmpty.setVisibility(View.GONE);
                sendInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The null check means onCreateView has already run initIds. If the hint arrives before
        // the view exists, onCreateView does the first load instead.
        if (isVisibleToUser && !isFragmentLoaded && lvBloggerArticle != null) {
            loadData();
            isFragmentLoaded = true;
        }
    }

    public void fetchBloggerStories(String source,String target) {
        MrPhoneServices service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL,true);
        Call<BloggerParent> bloggerStory = service.fetch_blogger_stories(target,
                source,page);
        // Shows the loader before the request is queued. Retrofit on Android delivers the callback
        // on the main thread, so the UI calls inside it are made there.
        progressWidgetControl(true, false, page, false,false);
        bloggerStory.enqueue(new Callback<BloggerParent>() {
            @Override
            public void onResponse(Call<BloggerParent> call, Response<BloggerParent> response) {
                try {
                    BloggerParent resObj = response.body();
                    // A null body (an unsuccessful HTTP response) or a count that is not a number
                    // throws here. The catch below treats both as a load error.
                    if (Integer.parseInt(resObj.getTotalArticles()) > 0) {

                        for (int i = 0; i < resObj.getAllArticles().size(); i++) {
                            BloggerArticles resArticle = resObj.getAllArticles().get(i);
                            CharSequence spannable_tag;
                            if (!TextUtils.isEmpty(resArticle.getTags())) {
                                // Tags are split on runs of whitespace, and each becomes its own
                                // clickable span with a trailing space. For example, "#android
                                // #camera" gives "#android " and "#camera ".
                                String[] splitted_tag = resArticle.getTags().split("\\s+");
                                List<Span> span_list = new ArrayList<>();
                                for (int j = 0; j < splitted_tag.length; j++) {
                                    final String tag_name = splitted_tag[j];
                                    span_list.add(new Span.Builder(tag_name + " ")
                                            .clickableSpan(new ClickableSpan() {
                                                @Override
                                                public void onClick(View widget) {
                                                    Intent intent = new Intent(getActivity(), Activity_TaggedStories.class);
                                                    // The '#' is stripped before the tag is sent, so
                                                    // clicking "#android " passes "android". Starting
                                                    // through the activity sends the result, with
                                                    // request code 3216, to the activity's
                                                    // onActivityResult.
                                                    intent.putExtra("tag", tag_name.replace("#", ""));
                                                    getActivity().startActivityForResult(intent, 3216);
                                                }

                                                @Override
                                                public void updateDrawState(TextPaint ds) {
                                                    super.updateDrawState(ds);
                                                    // Removes the underline that ClickableSpan draws by
                                                    // default, keeping the link colour.
                                                    ds.setUnderlineText(false);
                                                }
                                            })
                                            .build());
                                }
                                spannable_tag = Trestle.getFormattedText(span_list);
                            } else {
                                List<Span> span_list = new ArrayList<>();
                                // Articles with no tags still get an empty formatted text, so the
                                // entity is never given a null tag sequence.
                                spannable_tag = Trestle.getFormattedText(span_list);
                            }

                            // Empty comments, like flag, like id, likes count or story id are
                            // stored as the literal text "null" instead of an empty string.
                            Entity_Stories entity_stories = new Entity_Stories(
                                    resArticle.getId(),
                                    resArticle.getTitle(),
                                    resArticle.getDescription(),
                                    resArticle.getLink(),
                                    resArticle.getImages(),
                                    resArticle.getSource(),
                                    resArticle.getImagePath(),
                                    spannable_tag,
                                    resArticle.getTimeAgo(),
                                    TextUtils.isEmpty(resArticle.getComments()) ? "null" : String.valueOf(resArticle.getComments()),
                                    TextUtils.isEmpty(resArticle.getIsLike()) ? "null" : String.valueOf(resArticle.getIsLike()),
                                    TextUtils.isEmpty(resArticle.getLikeId()) ? "null" : String.valueOf(resArticle.getLikeId()),
                                    TextUtils.isEmpty(resArticle.getLikes()) ? "null" : String.valueOf(resArticle.getLikes()),
                                    TextUtils.isEmpty(resArticle.getStoryId()) ? "null" : String.valueOf(resArticle.getStoryId()),
                                    false, "",
                                    resArticle.getViews()
                            );

                            entity_stories.setSwapView(false);
                            stories.add(entity_stories);

                        }
                        // The adapter is notified once after the whole page is added, not once per
                        // row.
                        adapter.notifyDataSetChanged();
                        progressWidgetControl(false, true, page, false, true);
                        // The page number is raised only after the UI update, so
                        // progressWidgetControl still sees the page that was just loaded.
                        page++;
                        is_loading = false;
                    } else {
                        // An empty first page keeps page at 1, so refreshing or scrolling can ask
                        // for it again. An empty later page ends paging.
                        if (page == 1) {
                        } else if (page > 1) {
                            page = 0;
                            Toast.makeText(getActivity(), "No more articles ", Toast.LENGTH_SHORT).show();
                        }
                        progressWidgetControl(false, true, page, false, false);
                    }
                } catch (Exception e) {
                    // Any exception while parsing, including in the tag or entity code, clears the
                    // flag and shows the error state for the current page.
                    is_loading = false;
                    progressWidgetControl(false, true, page, true,false);
                }
            }

            @Override
            public void onFailure(Call<BloggerParent> call, Throwable t) {
                is_loading = false;
                progressWidgetControl(false, true, page, true, false);
            }
        });

    }

    @Override
    public void update(Observable observable, Object o) {
        // Only the first story whose story id matches is updated. The loop then returns, so a
        // duplicate id later in the list is left unchanged.
        if (observable instanceof StoriesObserver) {
            Entity_Stories entity_stories = StoriesObserver.getInstance().getmStories();
            for (int i = 0; i < stories.size(); i++) {
                if (stories.get(i).getStory_id() != null && stories.get(i).getStory_id().equals(entity_stories.getStory_id())) {
                    stories.get(i).like_id = entity_stories.like_id;
                    stories.get(i).likes = entity_stories.likes;
                    stories.get(i).comments = entity_stories.comments;
                    stories.get(i).is_like = entity_stories.is_like;
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        StoriesObserver.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendInfo:
                StringBuilder sb = new StringBuilder();
                sb.append("Device Info -- ");
                sb.append(System.getProperty("line.separator"));
                try {
                    // If the package lookup fails, the body says version details are not available
                    // and the rest of the body is still built.
                    PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                    sb.append("Version Name : " + pInfo.versionName);
                    sb.append(System.getProperty("line.separator"));
                    sb.append("Version Code : " + pInfo.versionCode);
                    sb.append(System.getProperty("line.separator"));
                } catch (Exception e) {
                    sb.append("Version Name / Version Code : Not Available");
                    sb.append(System.getProperty("line.separator"));
                }

                sb.append("Device Name : " + DeviceName.getDeviceName());
                sb.append(System.getProperty("line.separator"));

                sb.append("Device Model : " + Build.MODEL);
                sb.append(System.getProperty("line.separator"));

                sb.append("Device Manufacturer : " + Build.MANUFACTURER);
                sb.append(System.getProperty("line.separator"));

                sb.append("Device Language : " + Locale.getDefault().getDisplayLanguage());
                sb.append(System.getProperty("line.separator"));
                sb.append(System.getProperty("line.separator"));

                // A missing user id or "0" counts as not logged in, and no account details are
                // added.
                if(userDetails.get("user_id")==null||userDetails.get("user_id").equalsIgnoreCase("0")){
                    sb.append("User Info :  Not Logged in / No info Available");
                }else {
                    sb.append("User Info -- ");
                    sb.append(System.getProperty("line.separator"));
                    sb.append("Username : "+userDetails.get("alias"));
                    sb.append(System.getProperty("line.separator"));
                    sb.append("Full Name : "+userDetails.get("username"));
                    sb.append(System.getProperty("line.separator"));
                    sb.append("Email : "+userDetails.get("email"));
                }
                sb.append(System.getProperty("line.separator"));
                sb.append(System.getProperty("line.separator"));
                sb.append(System.getProperty("line.separator"));
                sb.append("\n" +
                        " \n" +
                        " Congratulations! You have taken the first step.\n" +
                        "Now just send us a few sample articles and we'll get started in no time. \n");

                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to apps that handle
                // email.
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"support@company.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Join Mr.Phone Team");
                i.putExtra(Intent.EXTRA_TEXT   , sb.toString());
                try {
                    // Throwing here when no app can handle the intent sends a missing email app
                    // down the same toast path as a failed startActivity.
                    if (i.resolveActivity(getActivity().getPackageManager()) == null) {
                        throw new ActivityNotFoundException();
                    }
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
