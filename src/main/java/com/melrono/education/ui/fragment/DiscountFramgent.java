package com.melrono.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.melrono.education.R;
import com.melrono.education.bean.DiscountBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;
import com.txf.ui_mvplibrary.utils.BundleUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠卷列表：参数里的状态(1待领取 2待使用 3已使用 4已过期)
 */
public class DiscountFramgent extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter> implements
        CommonContract.View {
    Adapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new Adapter());
        Map<String, Object> map = new HashMap<>();
        map.put("status", BundleUtils.getInt(getArguments()));
        getPresenter().getData(40, map, false);
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        if (reqCode == 40) {
            List<DiscountBean> list = JsonTools.fromJson(data, new TypeToken<List<DiscountBean>>() {
            });
            if (list != null) {
                mAdapter.setDatas(list);
            }
        }
    }

    @Override
    public void httpOnError(int reqCode, int errorCode, String msg) {
    }

    class Adapter extends BaseRecyclerAdapter<DiscountBean> {
        Adapter() {
            super(getContext());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discount, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DiscountBean bean = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv1)).setText(bean.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv2)).setText("¥" + bean.getMoney());
            ((TextView) holder.itemView.findViewById(R.id.tv3)).setText("有效期至 " + bean.getEnd_time());
        }
    }
}
