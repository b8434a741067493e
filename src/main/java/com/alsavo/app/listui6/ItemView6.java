/*
 * Builds a list item that shows a title and a cover image sized to fit the row. initViewStyle
 * inflates the layout once, injects the views, and works out the picture size from the list
 * config's margins, padding and width-to-height scale. setData then fills in the title and loads
 * the cover at that size, with a corner transform taken from the config. setData relies on
 * picWidth and picHeight, which the constructor sets by calling initViewStyle.
 */
package com.alsavo.app.listui6;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

public class ItemView6 extends DDComponentBase {

    @InjectByName
    private ImageView ic_play;

    @InjectByName
    private DDTextView tv_title;

    /**
     * Image size in px, computed in initViewStyle and reused by setData to request the cover URL
     * at exactly that size.
     */
    private int picWidth;
    private int picHeight;

    public ItemView6(Context context, DDModule module,
                     DDListConfig cfg) {
        super(context, module, cfg);
        initViewStyle();
    }

    @Override
    protected void initViewStyle() {
        DDListConfig cfg = mListConfig;
        // Inflates and injects only on the first call, so calling initViewStyle again recomputes
        // the sizes without rebuilding the views.
        if (holder == null) {
            holder = DDUIApplication.getView(mContext, R.layout.item_6);
            Injection.init2(this, holder);
        }
        initView();
        // init view
        tv_title.init(cfg.title);

        // init size
        picWidth = getWidth()
                - DDScreenUtils.to320(cfg.marginLeft)
                - DDScreenUtils.to320(cfg.marginRight)
                - DDScreenUtils.to320(cfg.itemPaddingLeft)
                - DDScreenUtils.to320(cfg.itemPaddingRight);// 根据边距计算缩放后的宽度
        // For example, a 300px width with whScale 0.75 gives a 225px height; no indexPic gives 0.
        picHeight = cfg.indexPic == null ? 0 : (int) (picWidth * cfg.indexPic.whScale);// 根据边长需要的宽高计算缩放后的高度
        // The picture frame spans the full row width but takes a fixed height of picHeight,
        // centred.
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) indexpic_layout
                .getLayoutParams();
        picParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        picParams.height = picHeight;
        picParams.gravity = Gravity.CENTER;
        indexpic_layout.setLayoutParams(picParams);
        // The corner views get the picture size and the row width less only the outer margins,
        // with the item padding not subtracted.
        initCornerViews(picWidth, picHeight,
                getWidth() - DDScreenUtils.to320(cfg.marginLeft)
                        - DDScreenUtils.to320(cfg.marginRight), 0);
    }

    @Override
    public void setData(int position, Object data) {
        super.setData(position, data);
        tv_title.setValue(getTitle());
        DDImage cover = getCover();
        // load image
        Transformation<Bitmap> transform = DDImageLoader
                .getCornerTransform(mContext, mListConfig.indexPic == null ? 0
                        : DDScreenUtils
                        .to320(mListConfig.indexPic.leftTopRadius));
        // A missing cover loads an empty URL, and a missing indexPic gives a corner radius of 0.
        DDImageLoader.loadImage(mContext, cover == null ? "" : cover.getImageUrl(picWidth,
                picHeight), iv_indexpic, transform);
    }

}
