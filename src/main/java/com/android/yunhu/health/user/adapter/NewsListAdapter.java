/*
 * Lists articles as rows with a title, a description and a thumbnail. Tapping a row opens
 * WebviewActivity through baseEvent.goActivty with a detail URL ending in the article's id. The
 * divider line is hidden on the last row. Both inflation and image loading use baseEvent.activity.
 */
package com.android.yunhu.health.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.bean.ArticleBean;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;

    private BaseEvent baseEvent;
    private List<ArticleBean> articleBeanList;

    public NewsListAdapter(BaseEvent baseEvent, List<ArticleBean> articleBeanList) {
        this.baseEvent = baseEvent;
        mInflater = LayoutInflater.from(baseEvent.activity);
        this.articleBeanList = articleBeanList;
    }

    @Override
    public int getCount() {
        // The list must not be null; getCount calls size() on it directly.
        return articleBeanList.size();
    }

    @Override
    public ArticleBean getItem(int position) {
        return articleBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_news_layout, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_news_layout_title);
            holder.desc = (TextView) convertView.findViewById(R.id.item_news_layout_desc);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_news_layout_icon);
            holder.line = convertView.findViewById(R.id.item_news_layout_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With 5 articles, position 4 hides the divider and positions 0 to 3 show it. Both
        // branches set visibility because rows are recycled.
        if (position == getCount() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        final ArticleBean bean = getItem(position);
        holder.title.setText(bean.title);
        holder.desc.setText(bean.description);

        // The thumbnail is loaded on every bind with no placeholder or error image, so a failed
        // load leaves the icon without a new image.
        Glide.with(baseEvent.activity).load(bean.thumb).crossFade().into(holder.icon);
        // A new listener replaces the old one on each bind. It captures the final bean, so a
        // recycled row opens the article it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article id is appended to a fixed detail-page URL. For example, id 42 gives
                // ...detail.html?id=42.
                baseEvent.goActivty(WebviewActivity.class, "http://app.example/mjkc/discover/detail.html?id=" + bean.id);
            }
        });
        return convertView;
    }

    /**
     * Row child views are cached once per inflation and stored as the row's tag.
     */
    class ViewHolder {
        public TextView title;
        public TextView desc;
        public ImageView icon;
        public View line;
    }
}
