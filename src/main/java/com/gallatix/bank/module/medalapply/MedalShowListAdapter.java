/*
 * Adapter for the honour wall. Each list entry is a string of up to three comma-separated medal
 * numbers, and each number is drawn in one of three image slots by looking up a drawable named
 * after it. Slots without a number, and every slot in an empty entry, keep the layout's default
 * look.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

import java.util.List;

@SuppressWarnings("ResourceAsColor")
public class MedalShowListAdapter extends BaseAdapter {
    private List<String> beans;
    private Context context;

    public MedalShowListAdapter(List<String> beans, Context context) {
        super();
        // The caller's list is kept by reference; MedalShowActivity clears and refills it in place
        // before notifying.
        this.beans = beans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A fresh row per call means slots left unset here never show a medal from another
        // position.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_medal_show_list, null);

        ImageView img01 = (ImageView) view.findViewById(R.id.img01);
        ImageView img02 = (ImageView) view.findViewById(R.id.img02);
        ImageView img03 = (ImageView) view.findViewById(R.id.img03);

        // Each row holds up to three comma-separated medal numbers
        String element = beans.get(position);
        // Example "4,5": two parts, so img01 gets medal_4, img02 gets medal_5 and img03 is left as
        // in the layout.
        String[] ss = element.split(",");
        int length = ss.length;
        // An empty string still splits into one part, so this guard keeps the blank trailing row
        // from looking up the name "medal_".
        if (ValueUtil.isStrNotEmpty(element)) {
            if (length == 1) {
                int drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[0]);
                img01.setBackgroundResource(drawable);

            } else if (length == 2) {
                int drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[0]);
                img01.setBackgroundResource(drawable);
                drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[1]);
                img02.setBackgroundResource(drawable);

            } else if (length == 3) {
                int drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[0]);
                img01.setBackgroundResource(drawable);
                drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[1]);
                img02.setBackgroundResource(drawable);
                drawable = CommonUtils.getId(context, "drawable", "medal_" + ss[2]);
                img03.setBackgroundResource(drawable);
            }
        }


        return view;
    }
}
