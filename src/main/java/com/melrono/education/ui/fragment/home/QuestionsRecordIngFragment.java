package com.melrono.education.ui.fragment.home;

import android.content.Context;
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
import com.melrono.education.bean.EventQuestionsBean;
import com.melrono.education.bean.MyQuestionBean;
import com.melrono.education.mvp.contract.CommonContract;
import com.melrono.education.mvp.presenter.CommonPresenter;
import com.txf.other_toolslibrary.tools.JsonTools;
import com.txf.other_toolslibrary.utils.DateUtils;
import com.txf.ui_mvplibrary.ui.adapter.BaseRecyclerAdapter;
import com.txf.ui_mvplibrary.ui.fragment.BaseMvpFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的提问-未答复（request 50, status 0）；收到 EventQuestionsBean 时重新加载
 */
public class QuestionsRecordIngFragment extends BaseMvpFragment<CommonContract.View, CommonContract.Presenter>
        implements CommonContract.View {

    Adapter mAdapter;

    /** 0 未答复，1 已答复 */
    protected int getStatus() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_record;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setContract(this, new CommonPresenter(getContext()));
        RecyclerView recyclerView = findViewById(R.id.RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter = new Adapter(getContext()));
        EventBus.getDefault().register(this);
        request();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventQuestionsBean event) {
        request();
    }

    private void request() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", getStatus());
        getPresenter().getData(50, map, false);
    }

    @Override
    public void httpOnSuccess(int reqCode, JsonElement data, String msg) {
        mAdapter.setDatas(JsonTools.fromJson(data, new TypeToken<List<MyQuestionBean>>() {
        }));
    }

    @Override
    public void httpOnError(int reqCode, int errorCode, String msg) {

    }

    static class Adapter extends BaseRecyclerAdapter<MyQuestionBean> {

        Adapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_questions_record, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyQuestionBean bean = list.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tv1)).setText(bean.getTitle());
            ((TextView) v.findViewById(R.id.tv2)).setText(bean.getContent());
            TextView reply = v.findViewById(R.id.tv3);
            reply.setText("答复：" + bean.getReply());
            reply.setVisibility(bean.getReply().isEmpty() ? View.GONE : View.VISIBLE);
            // created 为秒
            ((TextView) v.findViewById(R.id.tv4)).setText(DateUtils.formatDate(bean.getCreated() * 1000L, "yyyy-MM-dd HH:mm"));
        }
    }
}
