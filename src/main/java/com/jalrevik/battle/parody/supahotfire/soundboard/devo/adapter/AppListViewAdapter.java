/*
 * Feeds a list view whose first row always stands for this app itself and whose remaining rows
 * come from the list of AppListDataItems given to setData. Row views are reused through a
 * ViewHolder kept in each view's tag. A click on a row goes to the singleton AppListActivity: row
 * 0 calls gotoLoadingScreen, and any other row passes its item's target URL to gotoBrowserWithURL.
 */
package com.jalrevik.battle.parody.supahotfire.soundboard.devo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrevik.battle.parody.supahotfire.soundboard.devo.R;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.ui.activity.AppListActivity;
import com.jalrevik.battle.parody.supahotfire.soundboard.devo.utils.AppListDataItems;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AppListViewAdapter extends BaseAdapter
{
    private LayoutInflater m_inflater;
    private Context mContext;
    private ArrayList<AppListDataItems> m_data;

    public AppListViewAdapter(Context context)
    {
        m_inflater = LayoutInflater.from(context);
        mContext = context;
    }

    public void setData(ArrayList<AppListDataItems> data)
    {
        m_data = data;
    }

    public ArrayList<AppListDataItems> getData()
    {
        return m_data;
    }

    /**
     * Counts one extra row for the fixed app entry, so a null or empty list still shows one row,
     * and a list of three items shows four.
     */
    @Override
    public int getCount()
    {
        if (m_data == null) {
            return 1;
        }
        return m_data.size()+1;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final ViewHolder holder;
        if (convertView == null)
        {
            convertView = m_inflater.inflate(R.layout.list_item_applist, null);
            holder = new ViewHolder();
            holder.iconImgView = (ImageView) convertView.findViewById(R.id.app_listview_imageview);
            holder.titleTxtView = (TextView) convertView.findViewById(R.id.app_listview_title_textview);
            holder.descTxtView = (TextView) convertView.findViewById(R.id.app_listview_decription_textview);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }



        // Position 0 is the app's own entry built from resources; a data row at position p reads
        // item p-1, so position 1 shows the first item of m_data.
        if (position == 0) {
            holder.titleTxtView.setText(R.string.app_name);
            String str = String.format(mContext.getResources().getString(R.string.main_applist_description), mContext.getResources().getString(R.string.app_name)) ;
            holder.descTxtView.setText(str);
            holder.iconImgView.setImageResource(R.mipmap.ic_launcher);
        }
        else {
            holder.titleTxtView.setText(m_data.get(position-1).mTitle);
            holder.descTxtView.setText(m_data.get(position-1).mDescription);
            // Picasso loads the icon from the item's mIconURL into the reused image view.
            Picasso.with(mContext).load(m_data.get(position-1).mIconURL).into(holder.iconImgView);
        }

        // A new listener is set on every bind because a recycled view would otherwise keep the
        // click target of the row it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    AppListActivity.getInstance().gotoLoadingScreen();
                }
                else {
                    AppListActivity.getInstance().gotoBrowserWithURL(m_data.get(position - 1).mTargetURL);
                }
            }
        });



        return convertView;
    }

    static class ViewHolder
    {
        ImageView iconImgView;
        TextView titleTxtView;
        TextView descTxtView;
    }
}
