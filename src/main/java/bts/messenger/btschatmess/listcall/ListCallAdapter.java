/*
 * RecyclerView adapter that binds the members from Member.getData into item_call rows, showing
 * each icon and name. A tap on a row is passed to the OnClickItem callback given at construction.
 */
package bts.messenger.btschatmess.listcall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bts.messenger.btschatmess.obj.Member;

import com.master.btschatmess.R;

import java.util.List;

public class ListCallAdapter extends RecyclerView.Adapter<ListCallAdapter.ViewHolder> {

    /**
     * Loaded once when the adapter is built. Both getItemCount and onBindViewHolder read this
     * list, so it must not change unless the adapter is told.
     */
    List<Member> memberCallList = Member.getData();
    OnClickItem callBack;

    public ListCallAdapter(OnClickItem onClickItem) {
        this.callBack = onClickItem;
    }

    @Override
    public ListCallAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false);
        return new ListCallAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListCallAdapter.ViewHolder holder, int position) {
        // getLinkIcon is used as a drawable resource id here, so it must hold one.
        holder.imgPower.setImageResource(memberCallList.get(position).getLinkIcon());
        holder.tvPower.setText(memberCallList.get(position).getName());
        // A new listener is set on every bind and replaces the one left from the row view's
        // previous use.
        holder.itemView.setOnClickListener(v -> callBack.setOnClickItem(memberCallList.get(position)));
    }

    @Override
    public int getItemCount() {
        return memberCallList.size();
    }

    /**
     * Package-private, so only classes in the listcall package, such as ListCallActivity, can
     * implement it.
     */
    interface OnClickItem {
        void setOnClickItem(Member member);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgPower;
        private TextView tvPower;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPower = itemView.findViewById(R.id.img_power);
            tvPower = itemView.findViewById(R.id.tv_power);
        }
    }
}
