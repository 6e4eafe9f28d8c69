package com.m1905.micro.reserve.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.dao.GConsume;

/**
 * The hall's running bill, opened by ControllerFragment's billing button: time used, unit price,
 * the order's money and the total so far. The button closes it.
 */
public class ConsumeDialog extends Dialog {
    private GConsume consume;

    public ConsumeDialog(MenuAct context, int theme, GConsume consume) {
        super(context, theme);
        this.consume = consume;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_consume);
        // Values are shown as the box sends them. A reply without an order throws here, which the
        // caller turns into its "无法获取订单信息" toast.
        ((TextView) findViewById(R.id.tvUseTime)).setText("已用时长：" + consume.getData().getOrder().getUse_time());
        ((TextView) findViewById(R.id.tvUnitPrice)).setText("单价：¥ " + consume.getData().getOrder().getUnit_price());
        ((TextView) findViewById(R.id.tvMoney)).setText("订单金额：¥ " + consume.getData().getOrder().getMoney());
        ((TextView) findViewById(R.id.tvTotalMoney)).setText("合计：¥ " + consume.getData().getTotal_money());
        findViewById(R.id.tvOk).setOnClickListener(v -> dismiss());
    }
}
