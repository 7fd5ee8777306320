/*
 * A RecyclerView adapter for patient record rows with a delete action and a content area that use
 * SwipeView menus. Each row shows the name, an avatar chosen by sex, and a "sex/age" line. Taps on
 * either area first call SwipeView.closeMenu and then call the optional listener set through
 * setListener, passing the position captured at bind time. A null list shows no rows.
 */
package com.android.yunhu.health.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.bean.PatientBean;
import com.android.yunhu.health.user.widget.SwipeView;

import java.util.List;

public class SwipeRecyclerViewAdapter extends RecyclerView.Adapter<SwipeRecyclerViewAdapter.ViewHolder> {
    private Context mContext;
    private List<PatientBean> patientBeanList;
    private SwipeRecyclerViewAdapterListener listener;

    public SwipeRecyclerViewAdapter(List<PatientBean> patientBeanList) {
        this.patientBeanList = patientBeanList;
    }

    public void setListener(SwipeRecyclerViewAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent each time a holder is created and is used only for
        // inflation here.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_medical_records_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PatientBean bean = patientBeanList.get(position);
        holder.name.setText(bean.name);
        // Female is the default, and only sex equal to "2" switches to male with the man icon; any
        // other value stays female. bean.sex must not be null, because equals is called on it.
        String sex = "女";
        int i = R.mipmap.icon_head_woman;
        if (bean.sex.equals("2")) {
            sex = "男";
            i = R.mipmap.icon_head_man;
        }
        holder.icon.setImageResource(i);
        // For example, sex "2" and age 30 give "男/30岁".
        holder.desc.setText(sex + "/" + bean.age + "岁");
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the listener call. The index passed is the position
                // captured when this row was bound.
                SwipeView.closeMenu(v);
                if (listener != null) listener.delete(position);
            }
        });

        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When closeMenu returns true, the tap ends there and onItem is not called.
                if (SwipeView.closeMenu(v)) return;
                if (listener != null) listener.onItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than an exception.
        return patientBeanList == null ? 0 : patientBeanList.size();
    }

    /**
     * The holder looks up its five child views once when it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout delete;
        LinearLayout content;
        TextView name;
        TextView desc;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            delete = (LinearLayout) itemView.findViewById(R.id.medical_records_layout_delete);
            content = (LinearLayout) itemView.findViewById(R.id.medical_records_layout_ll);
            name = (TextView) itemView.findViewById(R.id.medical_records_layout_name);
            desc = (TextView) itemView.findViewById(R.id.medical_records_layout_desc);
            icon = (ImageView) itemView.findViewById(R.id.medical_records_layout_icon);
        }
    }

    /**
     * The callbacks receive the bound position of the tapped row: delete comes from the delete
     * area and onItem from the content area.
     */
    public interface SwipeRecyclerViewAdapterListener {
        void delete(int index);

        void onItem(int index);
    }
}
