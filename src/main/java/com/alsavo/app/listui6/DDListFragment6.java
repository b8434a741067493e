/*
 * Builds a scrolling column of rows for one module. It reads the module and its component config
 * from the arguments and posts the module id to content/list. When the reply arrives on the main
 * thread, it parses it into content beans and adds one ItemView6 per bean. Tapping a row hands the
 * private-activity controller this fragment's arguments plus the tapped content wrapped as
 * componentBean.
 */
package com.alsavo.app.listui6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.alsavo.base.android.volley.RequestCallBack;
import com.alsavo.base.http.DDHttp;
import com.alsavo.base.http.DDUrlBuilder;
import com.alsavo.base.http.NetCode;
import com.alsavo.base.http.RequestParams;
import com.alsavo.base.http.data.ResultBean;
import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.constants.DDConstants;
import com.alsavo.commons.control.DDController;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.commons.v2.config.DDComponentConfig;

/**
 * A list module: its contents from the API, a row (ItemView6) each. A row opens its content page.
 */
public class DDListFragment6 extends Fragment {

    /**
     * Returns the empty scroll view at once, and the request callback adds the rows later, so the
     * list fills in after the network round trip. The arguments must hold module and model.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final DDModule module = (DDModule) getArguments().getSerializable("module");
        final DDComponentConfig cfg = (DDComponentConfig) getArguments().getSerializable("model");
        ScrollView scroll = new ScrollView(getActivity());
        final LinearLayout rows = new LinearLayout(getActivity());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        RequestParams params = new RequestParams();
        params.put("module_id", module.id);
        DDHttp.POST(new DDUrlBuilder(DDConstants.API_HOST).add("content/list").toString(), params, new RequestCallBack<String>() {
            @Override
            public void onResponse(String data) {
                // The reply can arrive after the fragment has left its activity; without this
                // check the row building below would run with a null context.
                if (getActivity() == null) {
                    return;
                }
                DDContentBean[] items;
                // Any parse failure, of the wrapper or of the data array, shows the data-error
                // text and adds no rows.
                try {
                    items = DDJsonUtils.parseBean(new ResultBean(data).data, DDContentBean[].class);
                } catch (Exception e) {
                    DDToast.showToast(getActivity(), NetCode.DATA_ERROR.codeStr);
                    return;
                }
                for (int i = 0; i < items.length; i++) {
                    final DDContentBean item = items[i];
                    ItemView6 row = new ItemView6(getActivity(), module, cfg.list_config);
                    row.setData(i, item);
                    row.holder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            // Reusing the fragment's own arguments passes module and model along,
                            // and componentBean joins them: these are the keys
                            // DDContainerDetailBase reads.
                            intent.putExtras(getArguments());
                            intent.putExtra("componentBean", new DDComponentBean(item));
                            DDController.goToPrivateActivity(getActivity(), intent, "detail");
                        }
                    });
                    rows.addView(row.holder);
                }
            }
        });
        return scroll;
    }
}
