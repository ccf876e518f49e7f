/*
 * Builds native Android controls around the web view as a Cordova plugin: a top navigation bar
 * with a left slot, a title and a right slot; a bottom menu bar with an overflow popup; and hooks
 * for loading, splash screen and restart. execute sends each JavaScript action name to a private
 * handler. Handlers that change views post that work to the UI thread and return OK at once, so
 * the result reflects only argument checks, not the view change itself. createMenuItem keeps menu
 * items in two tables keyed by itemId, and showMenuItems places them later, so items must be
 * created before they are shown. While the splash screen is showing, the bars stay out of the root
 * layout until hideSplashScreen attaches them. A tap on an item runs its configured action as a
 * javascript: URL in the web view.
 */
package com.dalrotia.mobile.plugins;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotia.mobile.Activity;

import java.util.Hashtable;
import java.util.Random;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.apache.cordova.api.PluginResult.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * NativeControls Class.
 */
public class NativeControls extends Plugin {

	/**
	 * javascript method called when creating navigation bar
	 */
	public static final String CREATE_NAVIGATION_BAR = "createNavigation";

	/**
	 * javascript method called when creating a navigation item
	 */
	public static final String CREATE_NAVIGATION_ITEM = "createNavigationItem";

	/**
	 * javascript method called when creating menu
	 */
	public static final String CREATE_MENU = "createMenu";

	/**
	 * javascript method called when creating menu item
	 */
	public static final String CREATE_MENU_ITEM = "createMenuItem";

	/**
	 * javascript method called when showing the menu items
	 */
	public static final String SHOW_MENU_ITEMS = "showMenuItems";

	/**
	 * javascript method called when selecting a menu item
	 */
	public static final String SELECT_MENU_ITEM = "selectMenuItem";

	/**
	 * javascript method called when hiding a navigation item
	 */
	public static final String HIDE_NAVIGATION_ITEM = "hideNavigationItem";

	/**
	 * javascript method called when showing a navigation item
	 */
	public static final String SHOW_NAVIGATION_ITEM = "showNavigationItem";

	/**
	 * javascript method called when updating a navigation bar
	 */
	public static final String UPDATE_NAVIGATION_BAR = "updateNavigationBar";

	/**
	 * javascript method called when updating a navigation menu
	 */
	public static final String UPDATE_MENU_ITEM = "updateMenuItem";

	/**
	 * javascript method called when updating the navigation title
	 */
	public static final String UPDATE_NAVIGATION_TITLE = "updateNavigationTitle";

	/**
	 * javascript method called when showing the loading page
	 */
	public static final String SHOW_LOADING = "showLoading";

	/**
	 * javascript method called when hiding the loading page
	 */
	public static final String HIDE_LOADING = "hideLoading";

	/**
	 * javascript method called when showing the splash screen
	 */
	public static final String SHOW_SPASHSCREEN = "showSplashScreen";

	/**
	 * javascript method called when hiding the splash screen
	 */
	public static final String HIDE_SPASHSCREEN = "hideSplashScreen";

	/**
	 * javascript method called when restarting the applications
	 */
	public static final String RESTART_APP = "restartApp";

	/**
	 * Largest number of items showMenuItems puts on the bar. Any further ids go into the overflow
	 * popup, and an overflow button is added after the bar items.
	 */
	public static final int MAX_MENU_ITEMS = 4;

	/**
	 * Default ARGB colours, used when the config given to createMenu or createNavigation lacks
	 * primaryColor, secondaryColor or textColor. The primary colour fills the bar. The secondary
	 * colour fills the wrapper and shows through its padding as an edge.
	 */
	private static final int PRIMARY_COLOR = 0xffeeeeee;

	private static final int SECONDARY_COLOR = 0xff2d7caf;

	private static final int TEXT_COLOR = 0xff2e99d9;
	
	/**
	 * Alpha 0x00 makes this fully transparent. It is the resting background of items and the
	 * background restored when the overflow button is released.
	 */
	private static final int STATE_NORMAL = 0x00ffffff;
	
	/**
	 * Alpha 0xcc is about 80% opaque. It marks the overflow button while pressed and the menu item
	 * chosen by updateNavigationBar.
	 */
	private static final int STATE_HIGHLIGHTED = 0xcc33b5e5;

	private static final String nativeControlTag = "NativeControls";

	private static final String activityTag = "Activity";

	/**
	 * The bar holds the left slot, the title and the right slot, in that order. These stay null
	 * until the runnable from createNavigation has run, so the item, show/hide and title actions
	 * depend on that call coming first.
	 */
	private LinearLayout m_navigationRightItem,m_navigationLeftItem,m_navigation;

	private LinearLayout m_menu;
	/**
	 * Popup of overflow menu items, rebuilt by each showMenuItems call that gets more than
	 * MAX_MENU_ITEMS ids. TouchListener and onMessage check it for null because it exists only
	 * after such a call.
	 */
	private RelativeLayout m_overflowMenu;
	private TextView m_title;
	/**
	 * Once set, repeated createMenu calls only refresh the colour fields and do not rebuild the
	 * menu. m_menuAddedToRoot records whether the wrapper is already in the root, so
	 * hideSplashScreen adds it at most once.
	 */
	private boolean isMenuCreated = false;
	private boolean m_menuAddedToRoot = false;
	
	/**
	 * Set on every createMenu call and read later when showMenuItems styles popup rows and when
	 * updateNavigationBar resets a highlight. Views already built keep the colours they were
	 * given.
	 */
	private int m_menuPrimaryColor;
	private int m_menuSecondaryColor;
	private int m_menuTextColor;
	private FrameLayout m_menuWrapper;
	
	/**
	 * Both tables use the same itemId key: one holds the view built by createMenuItem, the other
	 * holds the config it came from. Creating an item again with the same id replaces both
	 * entries. An item without itemId is stored under the empty string.
	 */
	protected Hashtable<String, View> m_menuItems = new Hashtable<String,View>();
	protected Hashtable<String,JSONObject> m_menuItemsCfg = new Hashtable<String,JSONObject>();
	
	private boolean isNavigationCreated = false;
	private boolean m_navigationAddedToRoot = false;
	private FrameLayout m_navigationWrapper;
	
	/**
	 * Views get ids from here because RelativeLayout rules (BELOW, ABOVE) refer to views by id.
	 */
	private Random idGenerator = new Random();
	/**
	 * The menu item view currently highlighted by updateNavigationBar. Its being null or not
	 * decides which branch that method takes.
	 */
	private View viewToolBar;
	
	/**
	 * updateNavigationBar maps a module string to one of these id strings. It then looks the id up
	 * in m_menuItems, so only menu items created with these itemIds can be highlighted.
	 */
	private String selectedBarItem = "";
	private static String home = "1";
	private static String search = "2";
	private static String login = "3";
	private static String triplist = "4";
	private static String register = "5";
	private static String settings = "6";
	private static String about = "7";
	private static String preferences = "8";
	
	
	
	
	/**
	 * Executes the request 
	 * 
	 * @param action
	 * 			Action/javascript method to be executed.
	 * @param data
	 * 			data passed as arguments from javascript 
	 * @param callbackId
	 * 			callback id used by javascript methods
	 * 
	 * @return Result of the call
	 */
	@Override
	public PluginResult execute(String action, JSONArray data, String callbackId) {
		Log.d("NativeControls", "Plugin Called");
		PluginResult result = null;
		// Compares the action with each constant in turn, and any unknown name gives
		// INVALID_ACTION. Every branch assigns a result, and every handler returns a new
		// PluginResult, so the log line below always has a result to read.
		if (HIDE_LOADING.equals(action)) {
			result = hideLoading();
		} else if (HIDE_SPASHSCREEN.equals(action)) {
			result = hideSplashScreen();
		} else if (CREATE_NAVIGATION_BAR.equals(action)) {
			result = createNavigation(data);
		} else if (CREATE_NAVIGATION_ITEM.equals(action)) {
			result = createNavigationItem(data);
		} else if (HIDE_NAVIGATION_ITEM.equals(action)) {
			result = hideNavigationItem(data);
		} else if (SHOW_NAVIGATION_ITEM.equals(action)) {
			result = showNavigationItem(data);
		} else if (UPDATE_NAVIGATION_TITLE.equals(action)) {
			result = updateNavigationTitle(data);
		} else if (RESTART_APP.equals(action)) {
			result = restartApp();
		} else if (UPDATE_NAVIGATION_BAR.equals(action)) {
			result = updateNavigationBar(data);
		} else if (CREATE_MENU.equals(action)) {
			result = createMenu(data);
		} else if (CREATE_MENU_ITEM.equals(action)) {
			result = createMenuItem(data);
		} else if (SELECT_MENU_ITEM.equals(action)) {
			result = selectMenuItem(data);
		} else if (SHOW_MENU_ITEMS.equals(action)) {
			result = showMenuItems(data);
		} else if (SHOW_LOADING.equals(action)) {
			result = showLoading();
		} else {
			result = new PluginResult(Status.INVALID_ACTION);
			Log.d("NativeControls", "Invalid action : " + action + " passed");
		}
		Log.d("NativeControls", "Returning " + result.getMessage());
		return result;
	}

	/**
	 * Restarts the application
	 */
	private PluginResult restartApp() {
		// Gets the launch intent for this app's own package. With FLAG_ACTIVITY_CLEAR_TOP,
		// activities above an existing instance of the target in the task are closed rather than a
		// new stack being built on top. OK is returned once the start request is made.
		String packageName = ctx.getBaseContext().getPackageName();
		Intent startAppIntent = ctx.getBaseContext().getPackageManager().getLaunchIntentForPackage(packageName);
		startAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(startAppIntent);
		return new PluginResult(Status.OK);
	}

	/**
	 * Create a menu
	 * 
	 * @param data
	 * 			data passed as arguments from javascript 
	 * @return Result of the call 
	 */
	private PluginResult createMenu(final JSONArray data) {
		// The local ctx hides the plugin field and is cast to the app's Activity, which provides
		// getSplashscreen and getRoot.
		final Activity ctx = (Activity)this.ctx;
		PluginResult result = new PluginResult(Status.OK);
		
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				//Get the configuration data passed as argument
				m_menuPrimaryColor = PRIMARY_COLOR;
				m_menuSecondaryColor = SECONDARY_COLOR;
				m_menuTextColor = TEXT_COLOR;
				if(data.length() > 0) {
					try {
						// The first argument is read as a string and parsed as a JSON object. If
						// it is not valid JSON, the error is logged and the defaults stay in
						// place.
						final JSONObject cfg = new JSONObject(data.optString(0));
						if(cfg.has("primaryColor")) {
							m_menuPrimaryColor = Color.parseColor(cfg.optString("primaryColor"));
						}
						if(cfg.has("secondaryColor")) {
							m_menuSecondaryColor = Color.parseColor(cfg.optString("secondaryColor"));
						}
						if(cfg.has("textColor")) {
							m_menuTextColor = Color.parseColor(cfg.optString("textColor"));
						}
					} catch (JSONException e) {
						Log.e(nativeControlTag, e.getMessage());
					}
				}
				
				if(!isMenuCreated) { //menu is not already created
					// Sizes are in dp converted to pixels. For example, density 2.0 gives an item
					// height of 96 px, a margin of 10 px and a menu height of 96 + 2 × 10 = 116
					// px.
					float density = ctx.getResources().getDisplayMetrics().density;
					int menuItemHeight = (int)(density * 48);
					int menuMargin = (int) (density * 5);
					int menuHeight = menuItemHeight+(2*menuMargin);
					
					// Wrapper for the menu
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, menuHeight);
					// Pins the wrapper to the bottom of its parent. Its top padding lets the
					// secondary colour show as a strip above the menu, and showMenuItems later
					// anchors the popup ABOVE this wrapper's id.
					rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					m_menuWrapper = new FrameLayout(ctx);
					m_menuWrapper.setPadding(0, menuMargin, 0, 0);
					m_menuWrapper.setBackgroundColor(m_menuSecondaryColor);
					m_menuWrapper.setId(idGenerator.nextInt());
					m_menuWrapper.setLayoutParams(rlp);
					
					//Create the menu
					m_menu = new LinearLayout(ctx);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menuHeight);
					m_menu.setId(idGenerator.nextInt());
					m_menu.setBackgroundColor(m_menuPrimaryColor);
					m_menu.setLayoutParams(lp);
					m_menuWrapper.addView(m_menu);
					// The flag is set before attaching, so a later call never builds a second menu
					// even when the wrapper is waiting for the splash screen to close.
					isMenuCreated = true;
					
					View splashScreen = ctx.getSplashscreen();
					// Attaches the wrapper only when there is no splash screen or it is not shown.
					// Otherwise hideSplashScreen attaches it.
					if(splashScreen == null || (splashScreen != null && !splashScreen.isShown()) ) {
						ctx.getRoot().addView(m_menuWrapper);
						m_menuAddedToRoot = true;
					}
				}
			}
		});
		
		return result;
	}

	/**
	 * To create an item for the navigation bar or menu
	 * 
	 * @param item
	 * 			Configuration of the item to create
	 * @param params
	 * 			layout parameters
	 * @return View instance of the created item
	 */
	private View createItem(JSONObject item, ViewGroup.LayoutParams params) {
		// Every item is a centred LinearLayout with its own random id. Sizing comes from the
		// caller's params, such as equal weights on the menu or wrap-content in the navigation
		// slots.
		LinearLayout view = new LinearLayout(ctx.getApplicationContext());
		view.setLayoutParams(params);
		view.setId(idGenerator.nextInt());
		String render = item.optString("render", "all").toLowerCase();
		// Matches by substring, so "ios,android" counts as supported. An unsupported item, such as
		// "ios", is still returned and takes up space, but it has no icon and no touch handler.
		boolean isSupported = render.indexOf("all") > -1 || render.indexOf("android") > -1;
		if(isSupported) {
			String icon = item.optString("icon", "");
			String action = item.optString("action", "");
			
			if(!"".equals(icon)) {
				// The icon string is a drawable resource name, looked up in this app's package.
				int imageResource = ctx.getResources().getIdentifier(icon, "drawable", ctx.getPackageName());			
				Drawable drawable = ctx.getResources().getDrawable(imageResource);
				ImageView imageView= new ImageView(ctx.getApplicationContext());
				imageView.setBackgroundDrawable(drawable); 		
				view.addView(imageView);
			} else {
				Log.w(activityTag, "Icon need to be defined for a navigation item");
			}
			
			// The item's action string is run in the web view when the touch is released.
			TouchListener listener = new TouchListener((Activity) ctx, action);
			view.setOnTouchListener(listener);
		
		}
		// The default "visble" and the matching value give VISIBLE. "invisble" or "hidden" give
		// INVISIBLE, which keeps the item's space. Any other value leaves a new view at its
		// default visibility, which is VISIBLE.
		String visibility = item.optString("visibility", "visble").toLowerCase();
		if(visibility.equals("visble")) {
			view.setVisibility(View.VISIBLE);
		}
		if(visibility.equals("invisble") || visibility.equals("hidden")) {
			view.setVisibility(View.INVISIBLE);
		}
		view.setGravity(Gravity.CENTER);
		return view;
	}
	
	/**
	 * Create an item in the menu
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call
	 */
	private PluginResult createMenuItem(JSONArray data) {
		// Only builds and stores the item and attaches nothing. It becomes visible once
		// showMenuItems lists its id.
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : createNavigationItem, args : [{navigation item cfg}]");
			JSONObject item = new JSONObject(data.optString(0,""));
			// Width MATCH_PARENT with weight 1 lets the bar items share its width equally. For
			// example, four items plus the overflow button take a fifth each.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			View view = createItem(item,params);
			m_menuItems.put(item.optString("itemId"),view);
			m_menuItemsCfg.put(item.optString("itemId"),item);
		} catch (PluginException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (JSONException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Creates the navigation bar
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call
	 */
	private PluginResult createNavigation(final JSONArray data) {
		PluginResult result = new PluginResult(Status.OK);
		final Activity ctx = (Activity)this.ctx;
		
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				// These colours are locals, unlike the menu colours. They apply only to views
				// built in this call, so a config passed after the bar exists is parsed but has no
				// effect.
				int m_navigationPrimaryColor = PRIMARY_COLOR;
				int m_navigationSecondaryColor = SECONDARY_COLOR;
				int m_navigationTextColor = TEXT_COLOR;
				
				//Get the configuration passed as argument
				if(data.length() > 0) {
					try {
						final JSONObject cfg = new JSONObject(data.optString(0));
						if(cfg.has("primaryColor")) {
							m_navigationPrimaryColor = Color.parseColor(cfg.optString("primaryColor"));
						}
						if(cfg.has("secondaryColor")) {
							m_navigationSecondaryColor = Color.parseColor(cfg.optString("secondaryColor"));
						}
						if(cfg.has("textColor")) {
							m_navigationTextColor = Color.parseColor(cfg.optString("textColor"));
						}
					} catch (JSONException e) {
						Log.e(nativeControlTag, e.getMessage());
					}
				}
				if(!isNavigationCreated) { //Navigation is not already created
					float density = ctx.getResources().getDisplayMetrics().density;
					// A 5 dp spacing; for example, density 1.5 gives 7 px. It is the wrapper's
					// bottom padding, where the secondary colour shows under the bar, and it sets
					// the margins of the left slot and the title.
					int shadow = (int) (density * 5);
					
					//Wrapper for the navigation bar
					m_navigationWrapper = new FrameLayout(ctx);
					RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					m_navigationWrapper.setId(idGenerator.nextInt());
					m_navigationWrapper.setLayoutParams(rlp);
					m_navigationWrapper.setPadding(0, 0, 0, shadow);
					m_navigationWrapper.setBackgroundColor(m_navigationSecondaryColor);
					
					//Creating the navigation
					m_navigation = new LinearLayout(ctx);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(				
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					m_navigation.setId(idGenerator.nextInt());
					m_navigation.setBackgroundColor(m_navigationPrimaryColor);
					m_navigation.setLayoutParams(lp);
					
					m_navigationWrapper.addView(m_navigation);
					
					//Creating a left and right boxes for the navigation items
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					lp1.setMargins(shadow, shadow, shadow, 0);
					m_navigationLeftItem = new LinearLayout(ctx);
					m_navigationLeftItem.setLayoutParams(lp1);
					m_navigationLeftItem.setId(idGenerator.nextInt());	
					m_navigationRightItem = new LinearLayout(ctx);				
					m_navigationRightItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
							LinearLayout.LayoutParams.MATCH_PARENT));
					m_navigationRightItem.setId(idGenerator.nextInt());
					
					//Creating the Title for the navigation bar
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
					lp2.setMargins(2*shadow, shadow, shadow, 0);
					m_title = new TextView(ctx);
					m_title.setLayoutParams(lp2);
					m_title.setGravity(Gravity.CENTER_VERTICAL);
					m_title.setTextColor(m_navigationTextColor);
					m_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
					m_title.setTypeface(null,Typeface.BOLD);
					m_title.setId(idGenerator.nextInt());
					
					m_navigation.addView(m_navigationLeftItem);
					m_navigation.addView(m_title);
					m_navigation.addView(m_navigationRightItem);
					
					//Set the content to display below the navigation bar
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
		                    ctx.getAppView().getLayoutParams());
			        rlp1.addRule(RelativeLayout.BELOW, m_navigationWrapper.getId());
			        ctx.getAppView().setLayoutParams(rlp1);
			        isNavigationCreated = true;
			        
			        View splashScreen = ctx.getSplashscreen();
					if(splashScreen == null || (splashScreen != null && !splashScreen.isShown()) ) {
						// Index 0 makes the wrapper the root's first child. hideSplashScreen uses
						// the same index when it attaches the wrapper later.
						ctx.getRoot().addView(m_navigationWrapper,0);
						m_navigationAddedToRoot = true;
					}
				}
			}
		});
			
		return result;
	}
	
	/**
	 * Creates an item in the navigation bar
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call
	 */
	private PluginResult createNavigationItem(JSONArray data) {
		// The item view is built on the calling thread, and only placing it into a slot is posted
		// to the UI thread.
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : createNavigationItem, args : [{navigation item cfg}]");
			final JSONObject item = new JSONObject(data.optString(0,""));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			final View view = createItem(item,params);
			ctx.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LinearLayout layout;
					// "left", in any letter case, picks the left slot, and every other value picks
					// the right slot. removeAllViews makes each slot hold one item, so a new item
					// replaces the previous one.
					String position = item.optString("position", "left");
					position = position.toLowerCase();
					if(position.equals("left")) {
						layout = m_navigationLeftItem;
					} else {
						layout = m_navigationRightItem;
					}
					
					layout.removeAllViews();
					layout.addView(view);
				}
			});
			
		} catch (PluginException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (JSONException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		
		return result;
	}
	
	/**
	 * hides an item in the navigation bar
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call
	 */
	private PluginResult hideNavigationItem(JSONArray data) {
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : hideNavigationItem, args : [position]");
			// Only the exact, case-sensitive string "right" picks the right slot, and anything
			// else picks the left slot. The two layout constants act only as a two-value marker
			// here, not as sizes.
			final int i = data.optString(0,"").equals("right") ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
			ctx.runOnUiThread(new Runnable() {
				public void run() {
					LinearLayout layout = i == LinearLayout.LayoutParams.WRAP_CONTENT ? m_navigationLeftItem : m_navigationRightItem;
					// INVISIBLE keeps the slot's width, so the title does not shift when an item
					// is hidden.
					layout.setVisibility(View.INVISIBLE);
				}
			});
		} catch (PluginException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Hides the splash screen
	 * @return Result of the call
	 */
	private PluginResult hideSplashScreen() {
		// Attaches any bar that createMenu or createNavigation held back while the splash screen
		// was up. The added-to-root flags keep each wrapper from being added twice, since a view
		// can have only one parent.
		PluginResult result = new PluginResult(Status.OK);
		
		final Activity ctx = (Activity)this.ctx;
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				ctx.hideSplashScreen();
				if(m_navigationWrapper != null && !m_navigationAddedToRoot) {
					// Index 0 puts the navigation bar first, as createNavigation does. The menu is
					// appended at the end.
					ctx.getRoot().addView(m_navigationWrapper,0);
					m_navigationAddedToRoot = true;
				}
				if(m_menuWrapper != null && !m_menuAddedToRoot) {
					ctx.getRoot().addView(m_menuWrapper);
					m_menuAddedToRoot = true;
				}
			}
		});
		
		return result;
	}
	
	/**
	 * Makes the loading page to hide
	 * @return Result of the call
	 */
	private PluginResult hideLoading() {
		// Asks the Activity on the UI thread to hide its loading view.
		PluginResult result = new PluginResult(Status.OK);
		
		final Activity ctx = (Activity)this.ctx;
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				ctx.hideLoading();
			}
		});
		return result;
	}
	
	/**
	 * Menu is not applicable for android
	 * @return Result of the call
	 */
	private PluginResult selectMenuItem(JSONArray data) {
		// Does nothing on Android but still returns OK, so JavaScript callers see success.
		PluginResult result = new PluginResult(Status.OK);
		Log.d(activityTag,"selectMenuItem is not applicable to android device.");
		return result;
	}
	
	/**
	 * Shows the loading page
	 * @return Result of the call
	 */
	private PluginResult showLoading() {
		// Asks the Activity on the UI thread to show its loading view.
		PluginResult result = new PluginResult(Status.OK);
		final Activity ctx = (Activity)this.ctx;
		this.ctx.runOnUiThread(new Runnable() {
			public void run() {
				ctx.showLoading();
			}
		});
		return result;
	}
	
	/**
	 * Shows the menu items 
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call
	 */
	private PluginResult showMenuItems(final JSONArray data) {
		// The arguments are menu itemIds in display order, and each must already have been stored
		// by createMenuItem.
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : showMenuItems, args : [{menuItems id]");
			
			// Config for the overflow button: a fixed itemId and a drawable named by icon, with no
			// action. Its touch handler is replaced further down.
			final JSONObject overflowAction = new JSONObject("{\"itemId\" : 999,\"icon\" : \"ic_menu_overflow\"}");
			final Activity activity = (Activity)ctx;
			
			//Show the items passed as arguments
			this.ctx.runOnUiThread(new Runnable() {
				public void run() {
					// The bar is emptied on each call, so every call replaces the whole set of
					// items shown. This also detaches the stored item views so they can be added
					// again, since a view can have only one parent.
					m_menu.removeAllViews();
					int length = data.length();
					float density = activity.getResources().getDisplayMetrics().density;
					int padding = (int) (density * 5);
					
					// For example, six ids put indices 0–3 on the bar and 4–5 in the popup, and
					// the bar then gets a fifth view, the overflow button.
					if(length > MAX_MENU_ITEMS) {
						
						// Touching the web view hides the popup. Returning false lets the web view
						// still handle the touch itself.
						activity.getAppView().setOnTouchListener(new View.OnTouchListener() {
							
							@Override
							public boolean onTouch(View arg0, MotionEvent arg1) {
								m_overflowMenu.setVisibility(View.INVISIBLE);
								return false;
							}
						});
						
						m_overflowMenu = new RelativeLayout(activity);
						
						m_overflowMenu.removeAllViews();
						// Each popup row is 175 dp by 40 dp; at density 2 that is 350 by 80 px.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								(int) (density * 175), (int) (density * 40));
						
						// Stacks the rows: the first has no rule and sits at the top, and each
						// later row is placed BELOW the previous row's id. The 1 px bottom padding
						// of each frame lets the secondary colour show as a divider.
						int previousID = 0;
						for(int i=MAX_MENU_ITEMS;i<length;i++) {
							String itemId = data.optString(i);
							
							//Get the menu configuration of the item using the itemId
							JSONObject cfg = m_menuItemsCfg.get(itemId);
							
							FrameLayout frameLayout = new FrameLayout(activity);
							frameLayout.setPadding(0, 0, 0, 1);
							frameLayout.setBackgroundColor(m_menuSecondaryColor);
							
							TextView text = new TextView(activity);
							text.setLayoutParams(lp);
							text.setPadding(3*padding, padding, padding, padding);
							text.setBackgroundColor(m_menuPrimaryColor);
							text.setGravity(Gravity.CENTER_VERTICAL);
							text.setTextColor(m_menuTextColor);
							text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
							text.setText(cfg.optString("title",""));
							String action = cfg.optString("action", "");
							// Releasing a row runs that item's action and hides the popup.
							TouchListener listener = new TouchListener(activity, action, m_menuPrimaryColor);
							text.setOnTouchListener(listener);
							frameLayout.addView(text);
							frameLayout.setId(idGenerator.nextInt());
							
							if(previousID != 0) {
								RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
								rlp.addRule(RelativeLayout.BELOW, previousID);
								frameLayout.setLayoutParams(rlp);
							}
							previousID = frameLayout.getId();
							m_overflowMenu.addView(frameLayout);
						}
						
						// Anchors the popup above the menu wrapper and against the right edge,
						// with a small right margin. It is added hidden and shown by the overflow
						// button or by onMessage.
						RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						rlp.addRule(RelativeLayout.ABOVE, m_menuWrapper.getId());
						rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						rlp.setMargins(0, 0, padding, 0);
						
						m_overflowMenu.setLayoutParams(rlp);
						m_overflowMenu.setBackgroundColor(m_menuPrimaryColor);
						activity.getRoot().addView(m_overflowMenu);
						m_overflowMenu.setVisibility(View.INVISIBLE);
					}
					
					for(int i=0;i<MAX_MENU_ITEMS && i<length;i++) {
						String itemId = data.optString(i);
						JSONObject cfg = m_menuItemsCfg.get(itemId);
						// The render check is repeated here, so unsupported items, which
						// createItem leaves empty, are not added to the bar at all.
						String render = cfg.optString("render", "all").toLowerCase();
						boolean isSupported = render.indexOf("all") > -1 || render.indexOf("android") > -1;
						if(isSupported) {
							m_menu.addView(m_menuItems.get(itemId));
						}
					}
					
					if(length > MAX_MENU_ITEMS) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
						View view = createItem(overflowAction,params);
						// Replaces the listener createItem attached. Pressing highlights the
						// button, and releasing clears it and toggles the popup. Returning true on
						// ACTION_DOWN is what makes the view receive the matching ACTION_UP.
						view.setOnTouchListener(new View.OnTouchListener() {
							
							@Override
							public boolean onTouch(View view, MotionEvent event) {
								switch (event.getAction()) {
									case MotionEvent.ACTION_DOWN:
										view.setBackgroundColor(STATE_HIGHLIGHTED);
										break;
									case MotionEvent.ACTION_UP:
										view.setBackgroundColor(STATE_NORMAL);
										if(m_overflowMenu.isShown())
											m_overflowMenu.setVisibility(View.INVISIBLE);
										else
											m_overflowMenu.setVisibility(View.VISIBLE);
										break;
								}
								return true;
							}
						});
						m_menu.addView(view);
					}
				}
			});
		} catch (PluginException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (JSONException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Shows an item in the navigation bar
	 * 
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call 
	 */
	private PluginResult showNavigationItem(JSONArray data) {
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : hideNavigationItem, args : [position]");
			// Same slot choice as hideNavigationItem: only "right" picks the right slot.
			final int i = data.optString(0,"").equals("right") ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
			ctx.runOnUiThread(new Runnable() {
				public void run() {
					LinearLayout layout = i == LinearLayout.LayoutParams.WRAP_CONTENT ? m_navigationLeftItem : m_navigationRightItem;
					layout.setVisibility(View.VISIBLE);
				}
			});
		} catch (PluginException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Updates the title in the navigation bar
	 * 
	 * @param data
	 * 			data passed as arguments from javascript 
	 * @return Result of the call 
	 */
	private PluginResult updateNavigationTitle(final JSONArray data) {
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : updateNavigationTitle, args : [title]");
			// An empty title is ignored, so this call cannot blank the title. Before the
			// navigation bar exists, m_title is null and the update is dropped.
			final String str = data.optString(0,"");
			if(!"".equals(str)  ) {
				ctx.runOnUiThread(new Runnable() {
					public void run() {
						if(m_title != null ) {
							m_title.setText(str);
						}
					}
				});
			}
		} catch (PluginException e) {
			Log.d("Application", e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Updates the navigation bar for that specified module
	 * @param data
	 * 			data passed as arguments from javascript
	 * @return Result of the call 
	 */
	private PluginResult updateNavigationBar(final JSONArray data) {
		PluginResult result = new PluginResult(Status.OK);
		try {		
			if(data.length() == 0) throw new PluginException("NativeControls plugin usage actionName : updateNavigationBar, args : [module]");
			// Matches by substring, and the first match in this order wins. For example,
			// "pages/search/index.html" selects "2", and a string containing both "home" and
			// "about" selects "1". A string with no match changes nothing.
			final String str = data.optString(0,"");

			if(!"".equals(str)  ) {
				selectedBarItem = "";
				if(str.contains("home")){
					selectedBarItem = home;
				}else if(str.contains("search")){
					selectedBarItem = search;
				}else if(str.contains("login")){
					selectedBarItem = login;
				}else if(str.contains("triplist")){
					selectedBarItem = triplist;
				}else if(str.contains("register")){
					selectedBarItem = register;
				}else if(str.contains("settings")){
					selectedBarItem = settings;
				}else if(str.contains("about")){
					selectedBarItem = about;
				}
				
				if(!selectedBarItem.equals("")){
					
					// Once a highlight exists, each matching call also puts a logo item with no
					// action into the left slot and moves the highlight. The first matching call
					// only highlights, without touching the navigation slots.
					if(viewToolBar!=null){
						final JSONObject item = new JSONObject();
						item.put("position", "left");
						item.put("icon", "logo");
						item.put("render", "android");
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// The put calls above are the source of the JSONException handled at the
						// end.
						final View view = createItem(item,params);
						ctx.runOnUiThread(new Runnable() {
							public void run() {
								LinearLayout layout;
								String position = item.optString("position", "left");
								position = position.toLowerCase();
								if(position.equals("left")) {
									layout = m_navigationLeftItem;
								} else {
									layout = m_navigationRightItem;
								}
								layout.removeAllViews();
								layout.addView(view);
								
								// selectedBarItem is read when the runnable runs, not when it is
								// posted. If the id has no menu item, the old highlight stays.
								// Otherwise the old item goes back to the menu primary colour.
								View selected = m_menuItems.get(selectedBarItem);
								if(selected != null && viewToolBar != selected){
									viewToolBar.setBackgroundColor(m_menuPrimaryColor);
									viewToolBar = selected;
									viewToolBar.setBackgroundColor(STATE_HIGHLIGHTED);
								}
							}
						});
					}else if(viewToolBar == null){
						ctx.runOnUiThread(new Runnable() {
							public void run() {
								// First highlight: takes the item stored under the chosen id, and
								// leaves viewToolBar null if there is none.
								viewToolBar = m_menuItems.get(selectedBarItem);
								if(viewToolBar != null){
									viewToolBar.setBackgroundColor(STATE_HIGHLIGHTED);
								}
							}
						});
					}
				}
			}
			
		}catch (JSONException e) {
			Log.e(nativeControlTag, e.getMessage());
			result = new PluginResult(Status.ERROR);
		} catch (PluginException e) {
			Log.d("Application", e.getMessage());
			result = new PluginResult(Status.ERROR);
		}
		return result;
	}
	
	/**
	 * Click listeners for the menu and navigation items
	 *
	 */
	private class TouchListener implements View.OnTouchListener{
		/**
		 * Each listener holds the Activity whose web view runs the action, and the action string
		 * itself. An empty action means a release only closes the popup.
		 */
		private Activity ctx;
		private String action = ""; 
		private int color;

		public TouchListener(Activity ctx,String action,int color) {
			this.ctx = ctx;
			this.action = action;
			this.color = color;
		}
		
		public TouchListener(Activity ctx,String action) {
			this(ctx,action,STATE_NORMAL);
		}
		
        public boolean onTouch(View view, MotionEvent event) {
                    // Consumes every event so that ACTION_UP arrives. Only ACTION_UP does
                    // anything, so pressing gives no visual feedback.
                    switch (event.getAction()) {
                            case MotionEvent.ACTION_UP:
                            	if(!"".equals(this.action)) {
		                                // For example, the action "app.go('home')" loads
		                                // "javascript:app.go('home')", which runs that code in the
		                                // current page.
		                                String javaScript = "javascript:" + this.action;
		                                ctx.getAppView().loadUrl(javaScript);
                            	}
                            	// Releasing any item also closes an open overflow popup.
                            	if(m_overflowMenu != null && m_overflowMenu.isShown())
                            		m_overflowMenu.setVisibility(View.INVISIBLE);
                                    break;
                    }
                    return true;
            }
    };
    
	/* (non-Javadoc)
	 * @see org.apache.cordova.api.Plugin#onMessage(java.lang.String, java.lang.Object)
	 */
	@Override
	public void onMessage(String id, Object data) {
		// When the message id is onPrepareOptionsMenu, the popup is toggled the same way the
		// overflow button toggles it. Other ids, or a popup that has not been built yet, are
		// ignored.
		if(id.equals("onPrepareOptionsMenu")) {
			if(m_overflowMenu != null) { 
				if (m_overflowMenu.isShown())
					m_overflowMenu.setVisibility(View.INVISIBLE);
				else
					m_overflowMenu.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
