/*
 * Shows a list of engine displacement choices in a RecyclerView, and a tap on a row closes the
 * hosting screen and broadcasts the chosen entry on the default EventBus. The adapter registers
 * itself on the bus when it is built and copies the subscribe value from the latest sticky
 * SubscribeEvent into a field. Each click echoes that value back inside the posted
 * CarDisplacementEvent, together with the CarDisplacement that the tapped holder was last bound
 * to.
 */
package com.zendenor.mall.model.fht.cars.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendenor.mall.R;
import com.zendenor.mall.base.ui.recyclerview.ui.BaseRecyclerViewAdapter;
import com.zendenor.mall.model.fht.cars.event.CarDisplacementEvent;
import com.zendenor.mall.model.fht.cars.vo.CarDisplacement;
import com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDisplacementAdapter extends BaseRecyclerViewAdapter<CarDisplacement, CarDisplacementAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Last subscribe value taken from a SubscribeEvent. It stays 0 until one arrives, and every
     * click sends whatever value it holds at that moment.
     */
    private int subscribe;
    private final Context context;

    public CarDisplacementAdapter(Context context) {
        // Registration comes first, so a sticky SubscribeEvent that was posted earlier can reach
        // onEvent as soon as this adapter joins the bus.
        EventBus.getDefault().register(this);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.activity_car_displacement_list_item, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarDisplacement displacement = get(position);
        // Stored on the holder because holders are reused across positions, so onClick always
        // posts the item currently shown rather than an earlier one.
        holder.carDisplacement = displacement;
        holder.tvCarDisplacement.setText(displacement.getDisplacement());
    }

    /**
     * Sticky subscription: it receives the most recent SubscribeEvent even if that event was
     * posted before this adapter existed. A null event keeps the previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true,priority = 1)
    public void onEvent(SubscribeEvent event){
        if (event == null) {
            return;
        }
        subscribe = event.getSubscribe();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       private final TextView tvCarDisplacement = ((TextView) this.itemView.findViewById(R.id.tv_car_displacement));
       private final RelativeLayout layoutCarDisplacement = (RelativeLayout) itemView.findViewById(R.id.layout_car_displacement);
       /*绑定的对象*/
       CarDisplacement carDisplacement;
        /**
         * The view fields are filled by initializers that run after super() has inflated itemView,
         * so the click listener can already be attached here.
         */
        public ViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
            super(inflater.inflate(layoutId, parent, false));
            layoutCarDisplacement.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_car_displacement:
                    if (carDisplacement == null) {
                        return;
                    }
                    ((Activity)context).finish();
                    EventBus.getDefault().post(new CarDisplacementEvent(CarDisplacementEvent.Action.POST_DISPLACEMENT_DATA, subscribe, carDisplacement));
                    break;
            }
        }
    }
}
