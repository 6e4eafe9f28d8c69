/*
 * Translates the result of a VIP cards request into a status on its VipCardsApi and notifies that
 * API's observers, passing the Cards on a reply and nothing on a network error.
 */
package com.m1905.micro.reserve.business;

import com.m1905.micro.reserve.callback.CardsCallback;
import com.m1905.micro.reserve.dao.Cards;
import com.m1905.micro.reserve.util.NetUtils;

import okhttp3.Call;

class VipCardsCallback extends CardsCallback {



    final VipCardsApi owner;

    VipCardsCallback(VipCardsApi owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, Exception e) {

        if (NetUtils.isConnect()) {
            owner.state = ObservableTask.STATE_NET_TIMEOUT;
        } else {
            owner.state = ObservableTask.STATE_NET_DISCONNECT;
        }
        owner.setChanged();
        owner.notifyObservers();
    }

    @Override
    public void onResponse(Object response) {
        deliver((Cards) response);
    }

    public void deliver(Cards vipCards) {

        // Only a null Cards counts as failure; a reply of any content is reported as success.
        if (vipCards != null) {
            owner.state = ObservableTask.STATE_SUCCESS;
        } else {
            owner.state = ObservableTask.STATE_FAIL;
        }
        owner.setChanged();
        owner.notifyObservers(vipCards);
    }
}
