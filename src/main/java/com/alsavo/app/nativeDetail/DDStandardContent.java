/*
 * Builds a native detail screen from a JSON template stored as a raw resource. onCreate finds the
 * resource named by model.content_tpl, parses it into a DDContentConfig and keeps its component
 * list. getContentView inflates the layout, sets up the bottom bar and stacks one view per
 * component into li_true, and adapterData then pushes contentBean into every stacked holder.
 * initActionBar styles the background and picks the top bar from the same list, and scroll
 * callbacks fade the action bar. The time and firsttime fields are shared across these steps to
 * log elapsed milliseconds.
 */
package com.alsavo.app.nativeDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.base.utils.DDSafeUtil;
import com.alsavo.base.utils.DDStreamUtil;
import com.alsavo.baseui.actionbar.DDBottomBar;
import com.alsavo.baseui.container.DDContainerDetailBase;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDBounceScrollView;
import com.alsavo.commons.component.DDContentCmpConfig;
import com.alsavo.commons.component.DDContentConfig;
import com.alsavo.commons.config.DDColor;
import com.alsavo.commons.config.DDNavBar;
import com.alsavo.commons.v2.bean.DDContentBean;

import java.util.ArrayList;
import java.util.List;

public class DDStandardContent extends DDContainerDetailBase implements DDBounceScrollView.Callbacks{
    
    /**
     * Starts empty, so the component loops do nothing when the template is missing or fails to
     * parse.
     */
    private List<DDContentCmpConfig> components = new ArrayList<DDContentCmpConfig>();

    /**
     * Assigned by Injection.init2 in getContentView, so it can only be used after that call.
     */
    @InjectByName
    private DDBounceScrollView scrollview;
    
    /**
     * Full-size background image created in getRootView; initActionBar uses it for non-repeating
     * backgrounds.
     */
    private ImageView bgImageView;
    
    /**
     * Nav bar settings of the first topbar and bottombar components; a null topBar disables the
     * action bar and turns off fading.
     */
    private DDNavBar topBar, bottomBar;
    
    @InjectByName
    private DDBottomBar bottom_bar;
    
    @InjectByName
    private LinearLayout li_true;

    private DDContentConfig contentConfig;

    private NativeViewPresent present = new NativeViewPresent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // contentBean is taken from componentBean.item only when a component bean exists.
        if (componentBean!=null) {
            contentBean = componentBean.item;
        }
        firsttime = System.currentTimeMillis();
        time = System.currentTimeMillis();
        // The template name loses its ".json" suffix and is looked up as a raw resource, so
        // "detail_a.json" becomes raw "detail_a". getIdentifier returns 0 when no such resource
        // exists.
        int resourceId = mContext.getResources().getIdentifier(model.content_tpl.replace(".json", ""), "raw", mContext.getPackageName());
        // On a missing resource only a toast is shown, and contentConfig stays null.
        if (resourceId==0) {
            DDToast.showToast(mContext, "配置文件解析异常");
        }else {
            String data = DDStreamUtil.readStream(getResources().openRawResource(resourceId));
            // The raw text bytes go through DDSafeUtil.dd before JSON parsing, and the result is
            // rebuilt with the platform default charset.
            data = new String(DDSafeUtil.dd(mContext, data.getBytes()));
            // A parse failure is only printed, which leaves contentConfig null and components at
            // its previous value.
            try {
                contentConfig = DDJsonUtils.parseBean(data, DDContentConfig.class);
                components = contentConfig.components;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "onCreate: spend->"+(System.currentTimeMillis()-time));
        time = System.currentTimeMillis();
     }
    private static final String TAG = "time";
    private long time, firsttime;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        View result = inflater.inflate(R.layout.ddnative_content_standard, null);
        // Injection must run before initBottomBar and the scrollview checks, because both read
        // injected fields.
        Injection.init2(this, result);
        initBottomBar();
        Log.e(TAG, "initBottomBar: spend->"+(System.currentTimeMillis()-time));
        time = System.currentTimeMillis();
        if (scrollview!=null) {
            scrollview.setCallbacks(this);
            //监听scrollview是否已经可以滚动了，可以滚动，那就 彻底显示了
            scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                
                @Override
                public void onGlobalLayout() {
                    onScrollChanged(scrollview.getScrollY());
                }
            });
            // Scrolls programmatically to y=20, which also goes through the scroll callbacks.
            scrollview.smoothScrollTo(0, 20);
        }
        // 获取内容模块
        for (int i = 0; i < components.size(); i++) {
            DDContentCmpConfig config = components.get(i);
            Log.i(TAG,"create child----");
            addActualViewsWithPreLoad(config, contentBean);
            Log.e(TAG, "addChildViews: spend->"+(System.currentTimeMillis()-time));
            time = System.currentTimeMillis();
        }
        loadComponentData();
        return result;
    }

    /**
     * 找到对应的视图 用来显示config配置的内容
     * 
     * @param config 把config配置加到viewHolder中
     * @param contentBean 把具体的数据 加到viewHolder中
     */
    @SuppressWarnings({
            "unchecked", "rawtypes"
    })
    private void addActualViewsWithPreLoad(final DDContentCmpConfig config, DDContentBean contentBean) {
        Log.e(TAG, "create child spend->"+(System.currentTimeMillis()-time));
        time = System.currentTimeMillis();
        // The presenter builds a holder for each config; a null holder is skipped, so that
        // component adds no view.
        ViewHolder holder = (ViewHolder) present.getCmpViewByConfig(mContext, module, config);
        if (holder != null) {
            if (contentBean != null) {
                // Comment and praise components get no content data when they are created; they
                // receive it later in adapterData.
                if (!config.cmpType.equals("detail_component_comment")&&!config.cmpType.equals("detail_component_praise")) {
                    holder.setContentCmpViewAndData(0, contentBean);
                }
            }
            // Only comment components are flagged, which makes onActivityResult refresh them.
            if (config!=null&&config.cmpType.equals("detail_component_comment")) {
                holder.isNeedPageCallback=true;
            }
            View childView = holder.holder;
            if (childView != null) {
                // The tag stores the holder so that adapterData and onActivityResult can recover
                // it from the child view.
                childView.setTag(holder);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins from the config are converted with DDScreenUtils.to320 before they are
                // applied.
                params.topMargin = DDScreenUtils.to320(config.marginTop);
                params.bottomMargin = DDScreenUtils.to320(config.marginBottom);
                params.leftMargin = DDScreenUtils.to320(config.marginLeft);
                params.rightMargin = DDScreenUtils.to320(config.marginRight);
                li_true.addView(childView, params);
            }
        }
    }

    /***
     * 给每个模块加载数据
     */
    @SuppressWarnings("rawtypes")
    @Override
    protected void adapterData(boolean isLocalData) {
        // The action bar and bottom bar get the same contentBean as the stacked components.
        if (actionBar!=null) {
            actionBar.setDDContentBean(contentBean);
        }
        if (bottom_bar!=null) {
            bottom_bar.setDDContentBean(contentBean);
        }
        if (li_true.getChildCount()!=0) {
             // The child index is passed as the holder position, and every holder receives data
             // here, including comment and praise holders.
             for (int i = 0; i < li_true.getChildCount(); i++) {
                 View baseView = li_true.getChildAt(i);
                 ViewHolder viewHodler = (ViewHolder) baseView.getTag();
                 if (viewHodler!=null) {
                     viewHodler.setContentCmpViewAndData(i, contentBean);
                 }
             }
             Log.e(TAG, "setAllData: spend->"+(System.currentTimeMillis()-time));
             time = System.currentTimeMillis();
             Log.e(TAG, "total: spend->"+(System.currentTimeMillis()-firsttime)+"!!!");
        }
        
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Each scroll change recalculates the action bar fade.
        fadeActionBar(scrollY);
    }

    private void fadeActionBar(int scrollY) {
        if (topBar != null && topBar.isGradual) {
            // gradual alpha
            double ratio = scrollY / actionBar.getDefGradualPixel();
            if (ratio > 1) {
                ratio = 1;
            }
           if(ratio<0){
               ratio = 0;
           }
            Log.e("FLJ", "fadeActionBar: " + ratio);
            if (ratio <= 1) {
                actionBar.getBackground().setAlpha((int) (actionBar.getDesAlpha() * ratio));
            }
            actionBar.setRatio(ratio);
        }
    }

    @Override
    protected FrameLayout getRootView() {
        // The image is added as the root's first child, so views added to the root later draw over
        // it.
        bgImageView = new ImageView(mContext);
        bgImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout root = new FrameLayout(mContext);
        root.addView(bgImageView);
        return root;
    }

    @Override
    protected void initActionBar() {
        // With no drawable, the background color goes on layout_2. A repeating drawable becomes
        // layout_2's background, and any other drawable is center-cropped into bgImageView.
        if (contentConfig!=null) {
            DDColor uiBg = contentConfig.uiBg;
            if (uiBg!=null) {
                if (TextUtils.isEmpty(uiBg.drawable)) {
                    layout_2.setBackgroundColor(uiBg.getColor());
                }else {
                    if (uiBg.isRepeat) {
                        layout_2.setBackground(uiBg.getDrawable(mContext));
                    }else {
                        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        bgImageView.setImageDrawable(uiBg.getDrawable(mContext));
                    }
                }
            }
        }
        // The top bar comes from the components only when extra is null; otherwise the action bar
        // is disabled.
        if (extra == null) {

            // 获取顶部标题 来属性化标题bar
            for (DDContentCmpConfig config : components) {
                if (config.cmpType.equals("detail_component_topbar")) {
                    topBar = config.navBar;
                    break;
                }
            }
            if (topBar != null) {
                actionBar.setDDNavBar(topBar, null);
            } else {
                enabledActionBar(false);
            }
            Log.e(TAG, "initActionBar: spend->"+(System.currentTimeMillis()-time));
            time = System.currentTimeMillis();
        } else {
            enabledActionBar(false);
        }

    }
    // 底部按钮
    private void initBottomBar() {
        // 获取底部栏 来属性化底部bar
        for (DDContentCmpConfig config : components) {
            if (config.cmpType.equals("detail_component_bottombar")) {
                bottomBar = config.navBar;
                break;
            }
        }
        if (bottomBar != null) {
            bottom_bar.setNavBar(bottomBar);
            scrollview.setPadding(0, 0, 0, DDScreenUtils.to320(bottomBar.height));
        }
    }

    @Override
    protected boolean isBelowActionBar() {
        // Content sits below the action bar only when a top bar exists and the config does not set
        // isTop; topBar can only be set from components parsed out of contentConfig.
        return topBar!=null&&contentConfig.isTop==false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only holders flagged for page callbacks are refreshed, only on RESULT_OK, and with the
        // same position index used in adapterData.
        for (int i = 0; i < li_true.getChildCount(); i++) {
            View baseView = li_true.getChildAt(i);
            ViewHolder viewHodler = (ViewHolder) baseView.getTag();
            if (viewHodler!=null&&viewHodler.isNeedPageCallback&&resultCode==Activity.RESULT_OK) {
                viewHodler.updateData(i, contentBean);
            }
        }
    }
}
