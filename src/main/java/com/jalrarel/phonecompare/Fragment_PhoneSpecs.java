/*
 * Shows the specification list of one phone under a parallax header image, filling it either from
 * a saved favourite row in the local database or from a server call, depending on the arguments
 * given to newInstance. onCreate reads those arguments and onCreateView builds the views and
 * starts the load; the scroll callback then moves the image, list background and floating menu as
 * the list scrolls. The floating menu opens a comparison search dialog, saves the phone as a
 * favourite, or starts a screenshot that stitches every list row into one tall bitmap, saves it to
 * external storage and opens a preview screen. The blurred and dialog_shown flags are shared by
 * the menu, dialog and item-click listeners to keep the background blur in step with what is open.
 * A share prompt is scheduled after 40 seconds unless the user turned it off, and is cancelled in
 * onDestroy.
 */
package com.jalrarel.phonecompare;

import com.jalrarel.phonecompare.Activity.ImageFullScreen;
import com.jalrarel.phonecompare.Activity.ScreenshotPreview;
import com.jalrarel.phonecompare.Database.DBHelper;
import com.jalrarel.phonecompare.Database.DB_ProductsList;
import com.jalrarel.phonecompare.Database.Entity_Product;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Analytics.Firebase;
import com.jalrarel.phonecompare.Analytics.MixPanel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

/**
 * Registered as the list's scroll callback in onCreateView, so onScrollChanged receives every
 * scroll offset and drives the parallax and the floating menu position.
 */
public class Fragment_PhoneSpecs extends Fragment implements ObservableScrollViewCallbacks {

    //Variables
    public boolean blurred = false;
    /**
     * blurred is true while the floating menu is open over a blurred background; dialog_shown is
     * true while the comparison dialog is up, and it stops the menu-toggle listener from clearing
     * the blur when the menu closes behind the dialog.
     */
    public boolean dialog_shown = false;
    /**
     * The list's first row is a blank header view as tall as the parallax image, so the image
     * shows through above the real spec rows.
     */
    ObservableListView observablelistview_phonedescription;
    View observablelistview_phonedescription_background;
    FloatingActionMenu fab_menu;
    FloatingActionButton menu_item_compare_with, menu_item_favourite, menu_item_screenshot;
    ImageView imageview_phonedescription;
    RelativeLayout root;
    FrameLayout framelayout1;
    /**
     * Created in onCreateView; used to save favourites and to read a saved favourite's description
     * back.
     */
    DBHelper db;

    //Retrofit
    CustomAdapter_PhoneDescription_2 adapter2;
    /**
     * Filled either by replacing it with the parsed favourite JSON or by appending parsed server
     * entries; it is also serialized to JSON when the phone is saved as a favourite.
     */
    ArrayList<Entity_PhoneDescription> phone_description = new ArrayList<Entity_PhoneDescription>();
    /**
     * Display name and server id of the current phone; id is overwritten from the database when
     * loading a favourite.
     */
    String product, id;
    /**
     * Share-prompt task, kept in a field so onDestroy can remove it from the handler before it
     * runs.
     */
    Runnable runnable;

    //Autocomplete
    List<Entity_Product> list_product = new ArrayList<Entity_Product>();
    /**
     * list_product_name and list_product_id are parallel: index i of each describes the same
     * product, so a name's index picks its id in the comparison dialog.
     */
    List<String> list_product_name = new ArrayList<String>();
    List<String> list_product_id = new ArrayList<String>();

    //FAB
    private int parallax_image_height;
    /**
     * Pixel values derived from the screen height in onCreateView and read by onScrollChanged to
     * place, show and hide the floating menu.
     */
    private int mFlexibleSpaceShowFabOffset;
    private int mFlexibleSpaceImageHeight;
    private int button_favourite_margin;
    /**
     * Starts false while the menu is also scaled to zero, so the first scroll event that places it
     * low enough animates it in.
     */
    private boolean button_favourite_is_shown;

    //Product is in favourites variable
    boolean favourites, came_from_notification;

    //Dialog Boxes
    AlertDialog.Builder alert_dialog = null, alert_dialog2 = null;
    /**
     * The comparison dialog is kept in a field so the search key handler can dismiss it.
     */
    AlertDialog dialog = null, dialog2 = null;

    //No. of images
    String no_of_images;

    //Toast for unavailable images
    Toast toast1 = null;

    //Toolbar toolbar_height.
    private int toolbar_height;

    //Progress Bar
    ProgressDialog pd;

    //Handler
    Handler handler = new Handler();

    //Screen Height
    int screen_height;

    //Shared Preferences
    SharedPreferences sharedpreferences;
    /**
     * Name of the private preferences file holding the share-prompt opt-out flag.
     */
    public static final String PREFERENCES = "phonecompareprefs";

    //Constants for DeepLinks
    private static final String DEEP_LINK_URL = "http://phoneapp.example/";


    /**
     * Fragments need a public no-argument constructor so the system can recreate them; arguments
     * travel in the Bundle built by newInstance.
     */
    public Fragment_PhoneSpecs() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment Fragment_PhoneSpecs.
     */
    public static Fragment_PhoneSpecs newInstance(String product,String product_id,
                                                  boolean favourites,boolean came_from_notification,
                                                  Integer toolbar_height) {
        // Packs every argument into the fragment's Bundle so onCreate can read them back,
        // including after the system recreates the fragment.
        Fragment_PhoneSpecs fragment = new Fragment_PhoneSpecs();
        Bundle args = new Bundle();
        args.putString("product", product);
        args.putString("product_id", product_id);
        args.putBoolean("favourites", favourites);
        args.putBoolean("came_from_notification", came_from_notification);
        // toolbar_height is unboxed here, so passing null throws a NullPointerException.
        args.putInt("toolbar_height", toolbar_height);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments into fields; the preferences handle is only set when arguments exist,
     * and onCreateView reads it without a check, so the fragment must be created through
     * newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            product = getArguments().getString("product");
            id = getArguments().getString("product_id");
            favourites = getArguments().getBoolean("favourites", false);
            came_from_notification = getArguments().getBoolean("came_from_notification", false);
            toolbar_height = getArguments().getInt("toolbar_height");
            sharedpreferences = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Builds the screen, starts loading the data, wires every listener and schedules the share
     * prompt; sizes are fractions of the screen height so the layout scales across devices.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        final View view = inflater.inflate(R.layout.fragment_phonespecs, container, false);

        // Opens the helper before either loader runs, since fetch_offline_phonedescription reads
        // from it right away.
        db = new DBHelper(getActivity());

        //To maintain the the gradient theme on different screen sizes.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Full display height in pixels; every size below is a fraction of it.
        screen_height = displaymetrics.heightPixels;

        //Relative Layout
        root = (RelativeLayout) view.findViewById(R.id.rootview);

        //Frame Layout (for blurring the rootview)
        framelayout1 = (FrameLayout) view.findViewById(R.id.framelayout1);

       //FAB
        fab_menu = (FloatingActionMenu) view.findViewById(R.id.fab_menu);
        menu_item_compare_with = (FloatingActionButton) view.findViewById(R.id.menu_item_compare_with);
        menu_item_favourite = (FloatingActionButton) view.findViewById(R.id.menu_item_favourite);
        menu_item_screenshot = (FloatingActionButton) view.findViewById(R.id.menu_item_screenshot);


        //ImageView
        imageview_phonedescription = (ImageView) view.findViewById(R.id.imageview_phonedescription);
        // The image takes 60% of the screen height, matching parallax_image_height so the header
        // padding view lines up under it.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (screen_height * 0.60));
        imageview_phonedescription.setLayoutParams(flp);
        // Vertical padding of 1.5% of the screen height at each edge; for a 2000 px screen that is
        // 30 px top and bottom.
        imageview_phonedescription.setPadding(0,(int) (screen_height * 0.015),0,(int) (screen_height * 0.015));


        //Parallax ListView.
        observablelistview_phonedescription = (ObservableListView) view.findViewById(R.id.observablelistview_phonedescription);
        observablelistview_phonedescription_background = view.findViewById(R.id.observablelistview_phonedescription_background);

        //Toolbar and Fab Heights.
        toolbar_height = 38;

        // Gap kept between the floating menu's right edge and the image's right edge when it is
        // positioned on scroll.
        button_favourite_margin = getResources().getDimensionPixelSize(R.dimen.margin_standard);
        //Fab
        mFlexibleSpaceShowFabOffset = (int) (screen_height * 0.02);
        //Parallax ImageView
        mFlexibleSpaceImageHeight = (int) (screen_height * 0.5);
        // For a 2000 px screen: FAB show threshold 40 px, flexible space 1000 px, parallax image
        // and header height 1200 px.
        parallax_image_height = (int) (screen_height * 0.60);

        FrameLayout layout = (FrameLayout) view.findViewById(R.id.framelayout2);

        // Without this, onScrollChanged never runs and the image, background and floating menu
        // stay fixed.
        observablelistview_phonedescription.setScrollViewCallbacks(this);

        //Add Header/Footer view to ListView.
        View paddingView = new View(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                parallax_image_height);
        paddingView.setLayoutParams(lp);
        // The header must be added before setAdapter is called in the loaders, and it shifts all
        // data rows down by one position.
        observablelistview_phonedescription.addHeaderView(paddingView);

        //Progress Bar
        pd = new ProgressDialog(getActivity());
        pd.setMessage("Loading...");
        // Not cancelable, so the user cannot dismiss it while a load or screenshot is still
        // running.
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        //Retrofit
        if(favourites) //If the product is a saved favourite, the dataset is pulled from the SQLite
            fetch_offline_phonedescription(product);
        else //Else, it is pulled from the Server.
            fetch_phonedescription(id);

        //To view the Image off the ImageView.
        observablelistview_phonedescription.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // Position 0 is the blank header over the image, so tapping the image area opens
                // the full-screen gallery; any tap while the menu is open only closes it.
                if(position == 0 && !blurred) {

                    // no_of_images is a string set by the loaders; a count of zero shows a toast
                    // instead of opening the gallery.
                    if(Integer.parseInt(no_of_images) > 0){
                        Intent intent = new Intent(getActivity(), ImageFullScreen.class);
                        //Data Passing.
                        intent.putExtra("id", Fragment_PhoneSpecs.this.id);
                        intent.putExtra("product", product);
                        intent.putExtra("no_of_images", no_of_images);
                        startActivity(intent);
                    }
                    else {
                        // Cancels the previous toast so repeated taps replace it rather than
                        // queueing several.
                        if(toast1 != null)
                            toast1.cancel();
                        toast1 = Toast.makeText(getActivity(), "Images not available for this phone", Toast.LENGTH_SHORT);
                        toast1.show();

                    }

                }
                else {
                    // Closes the menu if open; the toggle listener then removes the blur.
                    unblur();
                }
            }
        });

        //To detect whether the Mega Menu is opened or closed
        fab_menu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
                                             @Override
                                             public void onMenuToggle(boolean opened) {
                                                 // While the comparison dialog is shown, menu toggles
                                                 // are ignored so the blur behind the dialog stays
                                                 // until the dialog's dismiss listener clears it.
                                                 if (!dialog_shown) {
                                                     if (opened) {
                                                         blurred = true;
                                                     } else {
                                                         blurred = false;
                                                         // Closing the menu without a dialog removes the blur
                                                         // overlay from the frame layout.
                                                         Blurry.delete(framelayout1);
                                                     }
                                                 }
                                             }
                                          });

        //To handle Mega Menu
        fab_menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When not blurred the menu is about to open, so the blur is applied first; when
                // already blurred the toggle closes it and the toggle listener clears the blur.
                if(!blurred) {
                    Blurry.with(getActivity()).radius(20).sampling(3).onto(framelayout1);
                    fab_menu.toggle(true);
                }
                else {
                    fab_menu.toggle(true);
                }
            }
        });

        //FAB Menu Button. (When Compare With Button is pressed)
        menu_item_compare_with.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before toggling so the toggle listener leaves the blur in place when the
                // menu closes behind the dialog.
                dialog_shown = true;
                // Closes the floating menu; blurred stays true until the dialog is dismissed.
                fab_menu.toggle(true);

                View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_dialog_edittext, null);
                final AutoCompleteTextView edittext_search_dialog = (AutoCompleteTextView) dialogView.findViewById(R.id.edittext_search_dialog);
                edittext_search_dialog.setHintTextColor(getResources().getColor(R.color.grey));
                edittext_search_dialog.setTextColor(getResources().getColor(R.color.black));

                //Autocomplete adapter to search items.
                final FilterWithSpaceAdapter<String> adapter_list_product2 = new FilterWithSpaceAdapter<String>(getActivity(),
                        android.R.layout.simple_list_item_1, list_product_name);

                // Suggestions start after the first typed character.
                edittext_search_dialog.setThreshold(1);
                edittext_search_dialog.setAdapter(adapter_list_product2);

                List<DB_ProductsList> todoTasks = DB_ProductsList.listAll(DB_ProductsList.class);
                // Takes the first stored product-list row, so at least one row must exist or
                // get(0) throws.
                DB_ProductsList prod = todoTasks.get(0);

                list_product.clear();
                Type type = new TypeToken<List<Entity_Product>>(){}.getType();
                // The stored row holds the whole product list as JSON; it is parsed fresh each
                // time the dialog opens.
                list_product = new Gson().fromJson(prod.products_list, type);

                // Clearing both lists before refilling keeps the two lists parallel and stops
                // names from doubling each time the dialog opens.
                adapter_list_product2.clear();
                list_product_name.clear();
                list_product_id.clear();

                for (Entity_Product obj : list_product) {
                    list_product_name.add(obj.name);
                    list_product_id.add(obj.id);
                }

                // The adapter was built on list_product_name itself, so refilling that list and
                // notifying is enough to show the new names.
                adapter_list_product2.notifyDataSetChanged();

                //Handles the "ENTER" Keyboard key.
                edittext_search_dialog.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Only the keyboard's search action triggers a comparison; other actions
                        // are consumed without effect.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // Dismissing first runs the dismiss listener, which clears
                            // dialog_shown and the blur.
                            dialog.dismiss();

                            try{
                                MixPanel.ProductComparison("product_comparison","product_description_screen",
                                        product,edittext_search_dialog.getText().toString(),null,null);
                                Firebase.ProductComparison("product_comparison","product_description_screen",
                                        product,edittext_search_dialog.getText().toString(),null,null);
                                AppGoogleAnalytics.SendEvent("Description Screen","Phone Comparison",
                                        product + " vs " + edittext_search_dialog.getText().toString());
                                // The id is looked up by the typed name's index; text that is not
                                // an exact name gives index -1, get throws, and the catch shows
                                // the "choose from list" toast.
                                comparison_screen(product,id,edittext_search_dialog.getText().toString(),
                                        list_product_id.get(list_product_name.indexOf(edittext_search_dialog.getText().toString())));

                            }
                            catch(Exception e){
                                e.printStackTrace();
                                Toast.makeText(getActivity(),"Please choose a Product from list !",
                                        Toast.LENGTH_SHORT).show();

                            }

                        }
                        // Returns true for every action so the text view does not run its default
                        // handling.
                        return true;
                    }
                });

                // The dialog is built each time the menu item is tapped, wrapping the freshly
                // inflated search view.
                alert_dialog = new AlertDialog.Builder(getActivity()).setView(dialogView);
                dialog = alert_dialog.create();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.TOP;
                // Places the dialog at the top, offset by toolbar_height plus 10 px, and full
                // width.
                lp.y = toolbar_height + 10;

                lp.windowAnimations = R.style.dialog_animation;
                dialog.getWindow().setAttributes(lp);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Opens the soft keyboard with the dialog so the user can type straight away.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                // Dismissal resets both flags and removes the blur, however the dialog was closed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialog_shown = false;
                            blurred = false;
                            Blurry.delete(framelayout1);
                        }
                    });
                dialog.show();
            }
        });

        //FAB Menu Button. (When Favourite Button is pressed)
        menu_item_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the menu first; the toggle listener then clears the blur because no
                // dialog is shown.
                fab_menu.toggle(true);
                MixPanel.Favourites("favourites_added","product_description_screen",product);
                Firebase.Favourites("favourites_added","product_description_screen",product);
                Calendar cal = Calendar.getInstance();
                // Date and time of saving are stored as separate strings alongside the favourite.
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");

                String strDate = date.format(cal.getTime());
                String strTime = time.format(cal.getTime());

                Gson gson = new Gson();

                // Saves the id, name, image count and the current spec list as JSON, so the
                // favourite can later be shown with no network call.
                Integer insert_status = db.insert_favourite_product(id,product,no_of_images, gson.toJson(phone_description),"ABC",
                        strDate,strTime);

                // The helper returns 1 for saved, 0 for failure and 2 for already saved; any other
                // value shows no toast.
                if(insert_status == 1)
                    Toast.makeText(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                else if(insert_status == 0)
                    Toast.makeText(getActivity(), "Could not Save. Please try again", Toast.LENGTH_SHORT).show();
                else if(insert_status == 2)
                    Toast.makeText(getActivity(), "Already Saved", Toast.LENGTH_SHORT).show();

            }
        });

        //FAB Menu Button. (When ScreenShot Button is Pressed.)
        menu_item_screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same path as the toolbar screenshot item: checks permission, then captures after
                // a short delay.
                startScreenshot();
            }
        });

        //Mega Menu Animations
        fab_menu.setScaleX(0f);
        // The menu starts at zero scale and only appears once onScrollChanged calls showFab.
        fab_menu.setScaleY(0f);


        // Nested scrolling exists only from Lollipop on, so older versions skip the call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            observablelistview_phonedescription.setNestedScrollingEnabled(true);
        }

        //Share Prompt Box after 40 Seconds.
        runnable =new Runnable() {
            @Override
            public void run() {
                // Runs on the handler after 40000 ms; it uses getActivity, so onDestroy removes it
                // beforehand.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("The phone looks fine. Want a second option? Ask your friend")
                        .setPositiveButton("Share now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                shareURL();
                            }
                        })
                        .setNegativeButton("Never show again", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Writes the opt-out flag read below, so later visits never
                                // schedule the prompt.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putBoolean("show_product_share_dialog",false);
                                editor.apply();
                            }
                        });

                AlertDialog dialog = builder.create();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Full-width prompt anchored to the bottom of the screen.
                lp.gravity = Gravity.BOTTOM;

                lp.windowAnimations = R.style.dialog_animation;
                dialog.getWindow().setAttributes(lp);
                dialog.show();

            }
        };

        //The prompt box is shown unless the user chose "Never show again"
        if(sharedpreferences.getBoolean("show_product_share_dialog", true))
            handler.postDelayed(runnable, 40000);


        // The flag defaults to true, so the prompt is scheduled until the user chooses never to
        // see it again.
        return view;
    }


    //Initializing the Pd, delay of 800ms for blur effect
    private void startScreenshot() {
        // If the permission is missing, the request is made and the capture resumes from
        // onRequestPermissionsResult instead.
        if(isStoragePermissionGranted()) {
            pd.show();
            Handler handler = new Handler();
            // The 800 ms delay lets the progress dialog appear before the heavy capture work runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureScreenshot();
                }
            }, 800);
        }
    }

    /**
     * Returns true on API levels below 23 or when write access is already granted; otherwise it
     * requests the permission with request code 1 and returns false.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                // Requested through the fragment so the result is delivered to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }


    //Initializing Option Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the share and screenshot actions into the toolbar.
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_phone_description, menu);
    }

    //Screenshot and share options
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share and screenshot are handled here and return true; any other item is passed to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.ic_share:
                shareURL();
                return true;

            case R.id.ic_screenshot:
                startScreenshot();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    //Sharing app functions
    //Create custom url for specific contents
    public void shareURL() {

        // Spaces become underscores so the name fits in a URL path, for example "Phone X 2"
        // becomes "Phone_X_2".
        String productname = product.replaceAll(" ","_");
        String shareBody = "http://phoneapp.example/PhoneDescription/" + productname + "/" + id;
        MixPanel.Share("share_link_send","product_description_screen",product);
        Firebase.Share("share_link_send","product_description_screen",product);
        AppGoogleAnalytics.SendEvent("Share Product Link","Phone Description",product);
        //Deep link to share in the intent
        Uri deepLink = buildDeepLink(Uri.parse(shareBody), 0,false);

        //Send the Intent with chooser to open app picker
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        // Plain text, so any app that accepts text can appear in the chooser.
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "For more details & stories on " +
                product + "  download the Mr Phone App " + " " + deepLink.toString());
        // A chooser lists every app that can handle the send intent instead of using a default.
        startActivity(Intent.createChooser(sharingIntent, "Share images..."));

    }

    //Builds a deep link from the given URL
    public Uri buildDeepLink(@NonNull Uri deepLink, int minVersion,boolean isAd) {
        // The host is built from the app_code string resource, and the package name tells the link
        // service which app to open.
        String appCode = getString(R.string.app_code);
        String packageName = getActivity().getPackageName();

        // Build the link with all required parameters
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(appCode+".app.goo.gl" )
                .path("/")
                .appendQueryParameter("link", deepLink.toString())
                .appendQueryParameter("apn", packageName);

        // amv is added only for a positive minimum version; shareURL passes 0, so its links carry
        // only link and apn.
        if (minVersion > 0) {
            builder.appendQueryParameter("amv", Integer.toString(minVersion));
        }

        // Query values are encoded by the builder, so the inner URL keeps its own slashes and
        // colons safely.
        return builder.build();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Every result is handled here; when the first grant is granted, the capture runs the same
        // way as in startScreenshot.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // An empty grant array, which comes when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //granted
            //resume tasks needing this permission
            pd.show();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    captureScreenshot();
                }
            }, 800);
        }
        else {
            // The OK button does nothing beyond closing the explanation.
            new AlertDialog.Builder(getActivity())
                    .setTitle("")
                    .setMessage("You need to allow Storage Permission for Screenshot")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        }
    }

    //Actual screenshot function
    private void captureScreenshot() {

        // Running total of the output bitmap's height, added to as each piece is collected.
        int allitemsheight = 0;

        //getting adapter
        ObservableListView listview = observablelistview_phonedescription;
        // With a header view added, ListView returns its wrapping adapter, so the count and rows
        // below include the blank header as well as the spec rows.
        ListAdapter adapter = listview.getAdapter();
        int itemscount = adapter.getCount();

        //creating bitmaps
        List<Bitmap> bmps = new ArrayList<Bitmap>();

        //Header View
        View vHeader = getActivity().getLayoutInflater().inflate(R.layout.recyclerview_phonedescription, null);
        // A fresh row layout is reused as a title bar showing the phone name at the top of the
        // screenshot.
        TextView tvtitle = (TextView)vHeader.findViewById(R.id.textview_category);
        tvtitle.setText(product);
        //vHeader.measure(values for width and height)
        vHeader.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //vHeader.layout(values for left, top, right, bottom)
        vHeader.layout(0, 0, vHeader.getMeasuredWidth(), vHeader.getMeasuredHeight());
        //Caching the view getDrawingCache will return a bitmap
        //Returns a bitmap representing this view or null if cache is disabled.
        vHeader.setDrawingCacheEnabled(true);
        // Measuring and laying out before building the cache is needed because the view is never
        // attached; without it the cache would be empty.
        vHeader.buildDrawingCache();
        // Pieces whose cache could not be built are skipped and add no height.
        if(vHeader.getDrawingCache()!=null){
            bmps.add(vHeader.getDrawingCache());
            allitemsheight+=vHeader.getMeasuredHeight();
        }


        // Any failure while reading or squaring the image only leaves the picture out; the rest of
        // the screenshot still goes ahead.
        try{
            Bitmap bitmap;
            // Uses the loaded photo when present, else the bundled placeholder drawable.
            if(imageview_phonedescription.getDrawable() != null)
                bitmap = ((BitmapDrawable)imageview_phonedescription.getDrawable()).getBitmap();
            else
                bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                        R.drawable.phone);
            // The image is padded to a white square so narrow phone photos keep their proportions
            // in the stitched output.
            bmps.add(createSquaredBitmap(bitmap));
            imageview_phonedescription.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            //imageview.layout(values for left, top, right, bottom)
            imageview_phonedescription.layout(0, 0, imageview_phonedescription.getMeasuredWidth(), imageview_phonedescription.getMeasuredHeight());
            // Adds the squared bitmap's height, which equals its longer side.
            allitemsheight+=bmps.get(bmps.size() - 1).getHeight();


        } catch(Exception e){
        }

        // Each row is inflated anew by the adapter without a recycled view, measured to the list
        // width and unbounded height, then cached, so even off-screen rows are captured.
        for(int i = 0;i < itemscount;i++){

            View childView = adapter.getView(i, null, listview);
            childView.measure(View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
            childView.setDrawingCacheEnabled(true);
            childView.buildDrawingCache();
            // Rows with a null cache are skipped so the height total matches what gets drawn.
            if(childView.getDrawingCache()!=null){
                bmps.add(childView.getDrawingCache());
                allitemsheight+=childView.getMeasuredHeight();
            }
        }

        //MrPhone Watermark
        Bitmap icon = BitmapFactory.decodeResource(getActivity().getResources(),R.drawable.mrphone_icon);

        // The watermark icon is the last piece drawn at the bottom.
        bmps.add(icon);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the icon's height without allocating another bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.mrphone_icon, options);
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        // With a header of 100, a squared image of 1080, 10 rows of 150 and an icon of 200, the
        // total is 2880, and the canvas below is 100 px taller than that.
        allitemsheight = allitemsheight + imageHeight;

        //Creating a new bitmap.
        Bitmap bigbitmap=Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight + 100, Bitmap.Config.RGB_565);
        //Drawing all cached bitmaps one below the other.
        Canvas bigcanvas = new Canvas(bigbitmap);
        // Fills white first, since RGB_565 has no alpha and would otherwise start black.
        bigcanvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        int iHeight = 0;
        // Pieces are stacked top to bottom; iHeight is the top of the next piece.
        for (int i = 0; i < bmps.size(); i++) {
            Bitmap bmp = bmps.get(i);
            // Centres horizontally: a 1000 px wide piece on a 1080 px canvas is drawn at x = 40.
            int centreX = (bigcanvas.getWidth() - bmp.getWidth())/2;
            int centreY = (bigcanvas.getHeight() - iHeight)/2;
            bigcanvas.drawBitmap(bmp,centreX, iHeight, paint);
            // Moving down by each bitmap's own height keeps pieces from overlapping or leaving
            // gaps.
            iHeight+=bmp.getHeight();
        }

        //timestamp to create unique filenames
        int systemTimeStamp = (int)System.currentTimeMillis();

        //Creating filename
        String filename = ("MrPhone_"+ systemTimeStamp + ".jpg").replaceAll("-","");
        // The timestamp is cut to int so it can be negative; removing "-" keeps the name free of a
        // minus sign, so -12345 becomes 12345.
        String fileapath = "";

        //Gives the filepath of Screenshot
        fileapath = storeImage(bigbitmap,filename);

        // A blank path means saving failed, so the preview is skipped and only the progress dialog
        // is closed.
        if(!fileapath.equalsIgnoreCase("")) {
            MixPanel.SingleScreenshot("screenshot_description","product_description_screen",product);
            Firebase.SingleScreenshot("screenshot_description","product_description_screen",product);
            AppGoogleAnalytics.SendEvent("Screenshot Description","Phone Description",product);
            //Calls the ScreenshotPreview Activity to display the ScreenShot
            Intent toScreenshotPreview = new Intent(getActivity(), ScreenshotPreview.class);
            // Starts the preview as a new task with the saved path and phone details.
            toScreenshotPreview.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toScreenshotPreview.putExtra("filepath", fileapath);
            toScreenshotPreview.putExtra("product", product);
            toScreenshotPreview.putExtra("productId", id);
            toScreenshotPreview.putExtra("compScreen", "0");
            startActivity(toScreenshotPreview);
            // The progress dialog is closed on both branches so it never stays on screen after a
            // capture.
            pd.dismiss();
        }
        else
            pd.dismiss();
    }

    //Storing Captured Screenshot
    public String storeImage(Bitmap imageData,String filename) {

        // get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Mr Phone/Screenshots";
        // Screenshots go into a fixed folder under external storage; mkdirs creates any missing
        // parent folders and does nothing if they already exist.
        File sdIconStorageDir = new File(iconsStoragePath);

        // create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        // Stays blank if the output stream cannot be opened or writing fails.
        String filePath = "";

        try {
            filePath = sdIconStorageDir.toString() + File.separator + filename;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            try {
                // Quality 100 is passed; the stream is flushed and then closed in finally, so it
                // is closed even if compress throws.
                imageData.compress(Bitmap.CompressFormat.PNG, 100, bos);

                bos.flush();
            } finally {
                // Closing the buffered stream also closes the file stream it wraps.
                bos.close();
            }

            // Registers the saved file with the media store so gallery apps can list it.
            ContentValues image = new ContentValues();

            String relpath = "Mr Phone/Screenshots";

            //Setting up the path
            image.put(MediaStore.Images.Media.TITLE, relpath);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, "Mr Phone");
            image.put(MediaStore.Images.Media.DATE_ADDED,
                    System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
            image.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
            File parent = new File(filePath);
            // The bucket id is the hash of the lowercased parent folder path, and the bucket name
            // is that folder's lowercased name.
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.getParentFile().toString()
                    .toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getParentFile().getName()
                    .toLowerCase());
            // Size is read after the stream is closed, so it is the final length of the file.
            image.put(MediaStore.Images.ImageColumns.SIZE, parent.length());
            image.put(MediaStore.Images.ImageColumns.DATA, parent.getAbsolutePath());

            //Registering the saved file with the media store
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

        } catch (FileNotFoundException e) {
            // Both failure types are logged and reset the path to blank so the caller sees the
            // failure.
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            filePath = "";
        } catch (IOException e) {
            Log.w("TAG", "Error saving image file: " + e.getMessage());
            filePath = "";
        }

        // Returns the absolute file path on success or a blank string on failure.
        return filePath;
    }

    //Creating squared bitmap
    private static Bitmap createSquaredBitmap(Bitmap srcBitmap) {
        // The square's side is the longer edge: a 400 by 800 image gives an 800 by 800 bitmap.
        int dim = Math.max(srcBitmap.getWidth(), srcBitmap.getHeight());
        Bitmap dstBitmap = Bitmap.createBitmap(dim, dim, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);
        canvas.drawColor(Color.WHITE);
        // The source is centred on the white square; for 400 by 800 it is drawn at x = 200, y = 0.
        canvas.drawBitmap(srcBitmap, (dim - srcBitmap.getWidth()) / 2, (dim - srcBitmap.getHeight()) / 2, null);

        return dstBitmap;
    }

    //Overlaying one bitmap over another.
    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        // The output matches bmp1's size and config; bmp1 is drawn first and bmp2 on top at the
        // top-left corner, so any part of bmp2 beyond bmp1's bounds is cut off.
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, 0, 0, null);
        return bmOverlay;
    }

    //Removing Blur
    public void unblur(){
        // Only toggles when open, so calling this on a closed menu does not open it.
        if(blurred) {
            fab_menu.toggle(true);
        }
    }

    /**
     * Required by the scroll callback interface; touch-down needs no handling here.
     */
    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Required by the scroll callback interface; nothing happens when a gesture ends.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Called on every scroll; scrollY is the list's vertical offset in pixels.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        int baseColor = getResources().getColor(R.color.theme1_dark_blue);
        float alpha = Math.min(1, (float) scrollY / parallax_image_height);
        // Moving the image up at half the scroll speed gives the parallax effect.
        imageview_phonedescription.setTranslationY(-scrollY / 2);

        // The background follows the bottom of the header and stops at the top; with a 1200 px
        // header and 300 px scroll it sits at 900.
        observablelistview_phonedescription_background.setTranslationY(Math.max(0, -scrollY + parallax_image_height));

        //This is to hide and show FAB
        // Translate FAB
        int maxFabTranslationY = mFlexibleSpaceImageHeight - fab_menu.getHeight() / 2;
        // ScrollUtils.getFloat clamps the first value between the two bounds; with a 1000 px
        // flexible space, 100 px menu and 400 px scroll, the value is 550, while a 1000 px scroll
        // gives -50, which is clamped to toolbar_height minus 50.
        float fabTranslationY = ScrollUtils.getFloat(
                -scrollY + mFlexibleSpaceImageHeight - fab_menu.getHeight() / 2,
                toolbar_height - fab_menu.getHeight() / 2,
                maxFabTranslationY);

        // Keeps the menu's right edge button_favourite_margin in from the image's right edge.
        fab_menu.setTranslationX(imageview_phonedescription .getWidth() - button_favourite_margin - fab_menu.getWidth());
        fab_menu.setTranslationY(fabTranslationY);

        // The menu hides once it rises above the show offset (2% of screen height) and reappears
        // below it.
        if (fabTranslationY < mFlexibleSpaceShowFabOffset) {
            hideFab();
        } else {
            showFab();
        }
    }

    /**
     * The flag means the scale animation starts only on a change of state, not on every scroll
     * event.
     */
    private void showFab() {
        if (!button_favourite_is_shown) {
            fab_menu.animate().cancel();
            fab_menu.animate().scaleX(1).scaleY(1).setDuration(200).start();
            button_favourite_is_shown = true;
        }
    }

    /**
     * Cancelling any running animation first keeps a quick show and hide from fighting each other.
     */
    private void hideFab() {
        if (button_favourite_is_shown) {
            fab_menu.animate().cancel();
            fab_menu.animate().scaleX(0).scaleY(0).setDuration(200).start();
            button_favourite_is_shown = false;
        }
    }

    /**
     * Looks up the platform status bar height resource; returns 0 when the resource is not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when no such resource exists, which the check below relies on.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //Fetching data from SQLite DB
    //Parsing it to the entity PhoneDescription DS
    public void fetch_offline_phonedescription(String product) {
        Gson gson = new Gson();
        // The product name is the lookup key, so a saved row for that name must exist; moveToFirst
        // is needed before reading any column.
        Cursor c = db.get_product_description(product);
        c.moveToFirst();
        Type type = new TypeToken<ArrayList<Entity_PhoneDescription>>(){}.getType();
        // The saved JSON replaces the whole list, unlike the server path, which appends.
        phone_description = gson.fromJson(c.getString(c.getColumnIndex("product_description")),type);
        id = c.getString(c.getColumnIndex("product_id"));
        // The image count is stored as a string and read back as one for the gallery check.
        no_of_images = c.getString(c.getColumnIndex("images"));
        c.close();
        // The list is shown at once from local data, with no progress dialog and no network
        // request except the header image.
        adapter2 = new CustomAdapter_PhoneDescription_2(getActivity().getApplicationContext(), phone_description);
        observablelistview_phonedescription.setAdapter(adapter2);
        // The header image is the first image for the id; on a failed load Picasso shows the
        // no_thumbnail drawable.
        Picasso.with(getActivity()).load(NetworkUtils.rebase("http://203.0.113.4/mrphone/images/" + id + "/1.jpg")).error(R.drawable.no_thumbnail).into(imageview_phonedescription);
    }

    //Fetching data from server
    public void fetch_phonedescription(final String product_id) {
        // Create a very simple REST adapter which points the MrPhone API endpoint.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetworkUtils.rebase("http://203.0.113.4/phone/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Create an instance of the MrPhone API interface.
        MrPhoneServices service = retrofit.create(MrPhoneServices.class);

        // Create a call instance for looking up the product specifications.
        Call<ResponseBody> brands_subproducts = service.fetch_product_specifications(product_id);

        // Shown before the asynchronous call; every branch of the callback dismisses it.
        pd.show();
        //async call
        brands_subproducts.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String result = null;
                try {
                    // A missing body gives a NullPointerException and an unreadable one an
                    // IOException; both end the load with the list left empty.
                    result = response.body().string();
                    } catch (IOException | NullPointerException e1) {
                    pd.dismiss();
                    return;
                }

                try {
                    JSONArray jArray = new JSONArray(result);
                    // The first array element only carries the image count; spec entries start at
                    // index 1.
                    no_of_images = jArray.getJSONObject(0).getString("images");

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    Gson gson = gsonBuilder.create();

                    // Entries are appended, so an array of 5 objects adds 4 rows to whatever
                    // phone_description already holds.
                    for (int i = 1; i < jArray.length(); i++) {
                        phone_description.add(gson.fromJson(jArray.getJSONObject(i).toString(), Entity_PhoneDescription.class));
                    }
                } catch (JSONException e) {
                    pd.dismiss();
                    return;
                }

                // If the fragment is no longer attached, no view work is done and only the
                // progress dialog is closed.
                if (getActivity() == null) {
                    pd.dismiss();
                    return;
                }

                // View changes, the image load and the guided tour run on the UI thread through
                // the activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter2 = new CustomAdapter_PhoneDescription_2(getActivity().getApplicationContext(), phone_description);
                        observablelistview_phonedescription.setAdapter(adapter2);

                        Picasso.with(getActivity())
                                .load(NetworkUtils.rebase("http://203.0.113.4/mrphone/images/" + product_id + "/1.jpg"))
                                .error(R.drawable.no_thumbnail)
                                .into(imageview_phonedescription);

                        // A 200 ms gap between showcase steps and a 400 ms fade for each.
                        ShowcaseConfig config = new ShowcaseConfig();

                        config.setDelay(200); // delay in ms between each showcase view
                        config.setFadeDuration(400);

                        // The string is the sequence's key, which the library uses to track
                        // whether this tour has already been shown.
                        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), "phonedescription_sequence");

                        sequence.setConfig(config);

                        sequence.addSequenceItem(
                                new MaterialShowcaseView.Builder(getActivity())
                                        .setTarget(fab_menu)
                                        .setContentText("Tap to download the complete screenshot")
                                        .setDismissOnTouch(true)
                                        .build()
                        );

                        sequence.addSequenceItem(
                                new MaterialShowcaseView.Builder(getActivity())
                                        .setTarget(imageview_phonedescription)
                                        .setContentText("Click on the image to see it in full screen")
                                        .setDismissOnTouch(true)
                                        .build()
                        );
                        // Highlights the floating menu first, then the image, each dismissed by a
                        // touch.
                        sequence.start();
                    }
                });

                // Dismissed right after posting the UI work, without waiting for the posted code
                // to run.
                pd.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure only closes the progress dialog; the list stays empty.
                pd.dismiss();
            }
        });
    }

    //Comparison
    public void comparison_screen(final String product1, final String product1_id, final String product2, final String product2_id){
        // Both names must be in the loaded product list; otherwise a "Product not found" toast is
        // shown and no screen opens.
        if(list_product_name.contains(product1) && list_product_name.contains(product2)) {
            Intent intent = new Intent(getActivity(), PhoneComparison3.class);
            intent.putExtra("product1", product1);
            intent.putExtra("product1_id", product1_id);
            intent.putExtra("product2", product2);
            intent.putExtra("product2_id", product2_id);
            startActivity(intent);
        }
        else
            Toast.makeText(getActivity(),"Product not found",
                    Toast.LENGTH_SHORT).show();
    }

    //Cancel the pending share prompt
    @Override
    public void onDestroy() {
        // Removes the pending share prompt so it cannot run after the fragment is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }


}
