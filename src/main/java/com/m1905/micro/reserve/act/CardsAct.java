/*
 * Shows the signed-in user's VIP cards and their total amount. onCreate sets up the list with an
 * empty adapter, then loadCards starts a VipCardsApi request with the stored token and shows a
 * loading dialog that cannot be cancelled. The reply comes back through update, which closes the
 * dialog and, based on the API state and result code, shows the list, the empty layout, a
 * token-error flow or a toast.
 */
package com.m1905.micro.reserve.act;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.VipCardAdapter;
import com.m1905.micro.reserve.base.BaseAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.business.VipCardsApi;
import com.m1905.micro.reserve.dao.Cards;
import com.m1905.micro.reserve.dao.Cards$ResultEntity$VipcardsEntity$VipcardEntity;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.view.VipCardDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 我的卡包
 */
public class CardsAct extends BaseAct implements View.OnClickListener, Observer {

    private TextView titleView;
    private ImageView backButton;

    private TextView totalView;
    private ListView cardList; // 卡包列表
    private VipCardAdapter adapter; // 卡包适配器
    private LinearLayout emptyLayout; // 空提示布局
    VipCardDialog overlay;
    private Dialog loadingDialog;
    private VipCardsApi cardsBiz;
    Cards cards;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tvNaviTitle);
        titleView.setText("我的卡包");

        backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        totalView = (TextView) findViewById(R.id.tvTotle);

        cardList = (ListView) findViewById(R.id.lvCardList);
        emptyLayout = (LinearLayout) findViewById(R.id.linNull);

        // The adapter starts empty and is filled by showCards once a reply with cards arrives.
        adapter = new VipCardAdapter(getApplicationContext(), new ArrayList<Cards$ResultEntity$VipcardsEntity$VipcardEntity>(), new CardsItemClickListener(this));
        cardList.setAdapter(adapter);
    }

    private void showCards(List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> cards) {
        // Null or empty lists are ignored, leaving whatever the adapter already holds.
        if (null != cards && !cards.isEmpty()) {
            adapter.setItems(cards);
        }
    }

    private void loadCards() {
        String token = BaseApplication.getInstance().getToken();
        // A new API object and observer are created on each call, and the dialog appears after the
        // request has started.
        cardsBiz = new VipCardsApi();
        cardsBiz.addObserver(this);
        cardsBiz.loadVipCards(token, getApplicationContext());
        showLoading();
    }

    private void showContent() {
        emptyLayout.setVisibility(View.GONE);
        cardList.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        emptyLayout.setVisibility(View.VISIBLE);
        cardList.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingDialog = new Dialog(this, R.style.CustomDialog);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_card);
        initViews();
        loadCards();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof VipCardsApi) {
            VipCardsApi api = (VipCardsApi) observable;
            // The dialog is closed before any branch, so it also goes away on failures and null
            // data.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (data != null) {
                // States -1 and 0 show the empty layout, 100 carries a parsed Cards result, and -2
                // only shows a network toast, leaving the views as they were.
                switch (api.state) {
                    case -1:
                        showEmpty();
                        break;

                    case 0:
                        showEmpty();
                        break;

                    case 100:
                        cards = (Cards) data;
                        if (cards.getResult() == null) {
                            showEmpty();
                            break;
                        }

                        // 有信息返回的情况下
                        if (cards.getResult().getCode() == 0 && cards.getResult().getVipcards() != null && !cards.getResult().getVipcards().getVipcard().isEmpty()) {
                            // 显示总额
                            totalView.setText("￥" + cards.getResult().getVipcards().getTotalAmount());
                            // 显示
                            showContent();
                            // Reached only with code 0 and a non-empty card list. The total comes
                            // from the same response.
                            showCards(cards.getResult().getVipcards().getVipcard());
                        } else if (cards.getResult().getCode() == 403) {
                            // Code 403 is handed to the token-error handler instead of showing the
                            // list or empty layout.
                            AppUtils.tokenErro(this);
                        } else {
                            showEmpty();
                            // The toast is skipped only for code 0 with an empty card list,
                            // meaning the user simply has no cards. Any other code shows the
                            // server message.
                            if (!(cards.getResult().getCode() == 0 && cards.getResult().getVipcards() != null && cards.getResult().getVipcards().getVipcard().isEmpty())) {
                                Toast.makeText(this, cards.getResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;

                    case -2:
                        Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
                        break;

                }
            } else {
                // Null data shows the empty layout without a toast.
                showEmpty();
            }
        }
    }

}
