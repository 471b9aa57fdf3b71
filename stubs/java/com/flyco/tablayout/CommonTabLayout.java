// Stand-in for FlycoTabLayout's CommonTabLayout: a row of tabs (icon over title) with one selected tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends LinearLayout {
    /**
     * Title colours are fixed here, and any colour attributes set in XML are ignored;
     * FlycoTabLayout reads its selected and unselected text colours from XML attributes.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#E8412F");
    private static final int UNSELECTED_COLOR = Color.parseColor("#666666");

    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach LinearLayout in this stub, so no indicator line is drawn under the selected
     * tab, unlike FlycoTabLayout, which draws one.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        removeAllViews();
        titleViews.clear();
        iconViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            addTab(i, tabEntities.get(i));
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    private void addTab(final int position, CustomTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        if (entity.getTabSelectedIcon() == 0 && entity.getTabUnselectedIcon() == 0) {
            icon.setVisibility(GONE);
        }
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        titleViews.add(title);
        iconViews.add(icon);
    }

    private void updateTabs() {
        for (int i = 0; i < titleViews.size(); i++) {
            boolean selected = i == currentTab;
            titleViews.get(i).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            CustomTabEntity entity = tabEntities.get(i);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (icon != 0) {
                iconViews.get(i).setImageResource(icon);
            }
            getChildAt(i).setSelected(selected);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects a tab without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    public TextView getTitleView(int tab) {
        return titleViews.get(tab);
    }
}
