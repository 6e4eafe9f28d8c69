/*
 * Shows the account tab: a logged-in header with avatar, sex icon and age, or login and register
 * buttons, plus rows for collected cinemas, VIP card balance, orders, city and settings. The first
 * onCreateView inflates and wires the view and registers this fragment as observer of the host's
 * FavoriteManager, a new VipCardsApi and a second FavoriteManager of its own. Each onResume
 * rereads the login flag from BaseApplication. When logged in, it fills the header and starts card
 * and favorite requests whose results arrive in update. When logged out, it reads the local
 * collect record instead. Cards and orders go through the login check before opening.
 */
package com.m1905.micro.reserve.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.AllOrdersAct;
import com.m1905.micro.reserve.act.CardsAct;
import com.m1905.micro.reserve.act.ExChangeCityActivity;
import com.m1905.micro.reserve.act.LoginAct;
import com.m1905.micro.reserve.act.Main3Act;
import com.m1905.micro.reserve.act.Main4Act;
import com.m1905.micro.reserve.act.MainAct;
import com.m1905.micro.reserve.act.MyCollectAct;
import com.m1905.micro.reserve.act.RegisterAct;
import com.m1905.micro.reserve.act.SettingAct;
import com.m1905.micro.reserve.act.UserInfoAct;
import com.m1905.micro.reserve.base.BaseApplication;
import com.m1905.micro.reserve.base.BaseFragment;
import com.m1905.micro.reserve.business.FavoriteManager;
import com.m1905.micro.reserve.business.VipCardsApi;
import com.m1905.micro.reserve.dao.Cards;
import com.m1905.micro.reserve.dao.Collection;
import com.m1905.micro.reserve.dao.LCity;
import com.m1905.micro.reserve.dao.User;
import com.m1905.micro.reserve.db.CollectRecorder;
import com.m1905.micro.reserve.ui.CropCircleTransformation;
import com.m1905.micro.reserve.util.AppUtils;
import com.m1905.micro.reserve.util.StringUtils;

import java.util.Observable;
import java.util.Observer;

public class PersonalFragment extends BaseFragment implements View.OnClickListener,
        Observer {
    /**
     * Bundle keys shared by newInstance, which writes the two strings, and onCreate, which reads
     * them back into paramOne and paramTwo.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String paramOne, paramTwo;
    private RelativeLayout loginLayout, collectLayout, billLayout,
            cardsLayout, locationLayout;
    private TextView ageView, collectCountView, cardBalanceView, cityView;
    private ImageView iconView, sexView, signView, unSignView, settingView;
    private Button registerButton, loginButton;
    private LinearLayout unloginLayout;
    private Collection collection;
    private FavoriteManager collectionBiz;
    private VipCardsApi cardsBiz;
    /**
     * Set to true just before onResume starts a card request and cleared by the next VipCardsApi
     * notification; while it is true, tapping the cards row does nothing.
     */
    private boolean cardsLoading;
    private String mobile;
    /**
     * Local store of collected cinemas, read only in the logged-out branch of onResume.
     */
    private CollectRecorder recorder;

    public static PersonalFragment newInstance(String param1, String param2) {
        PersonalFragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds views from root, so it must run after root is inflated and before onResume touches
     * them. This fragment is the single click listener for the login header, both buttons,
     * settings and the bill, cards, collect and location rows; onClick tells them apart by id.
     */
    private void initViews() {
        unloginLayout = (LinearLayout) root.findViewById(R.id.relUnlogin);
        loginLayout = (RelativeLayout) root.findViewById(R.id.relLogin);
        loginLayout.setOnClickListener(this);
        loginButton = (Button) root.findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);
        registerButton = (Button) root.findViewById(R.id.btnRegister);
        registerButton.setOnClickListener(this);
        iconView = (ImageView) root.findViewById(R.id.ivIcon);
        sexView = (ImageView) root.findViewById(R.id.ivSex);
        ageView = (TextView) root.findViewById(R.id.tvAge);
        signView = (ImageView) root.findViewById(R.id.tvSign);
        unSignView = (ImageView) root.findViewById(R.id.tvUnSign);
        settingView = (ImageView) root.findViewById(R.id.ivSetting);
        settingView.setOnClickListener(this);
        billLayout = (RelativeLayout) root.findViewById(R.id.relBill);
        billLayout.setOnClickListener(this);
        cardsLayout = (RelativeLayout) root.findViewById(R.id.relCards);
        cardsLayout.setOnClickListener(this);
        collectLayout = (RelativeLayout) root.findViewById(R.id.relCollect);
        collectLayout.setOnClickListener(this);
        locationLayout = (RelativeLayout) root.findViewById(R.id.relLocation);
        locationLayout.setOnClickListener(this);
        collectCountView = (TextView) root.findViewById(R.id.tvCollect);
        cardBalanceView = (TextView) root.findViewById(R.id.tvCard);
        cityView = (TextView) root.findViewById(R.id.tvCity);

    }

    /**
     * Glide loads the avatar with the application context, crops it to a circle, caches the
     * transformed result on disk and shows the default avatar while loading.
     */
    private void showUserInfo(User.ResultEntity.UserInfoEntity infoEntity) {
        String icon = infoEntity.getFace();
        Glide.with(getActivity().getApplicationContext()).load(icon)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getActivity())})
                .placeholder(R.drawable.wode_default_avatar)
                .into(iconView);
        //设置性别图标
        if (infoEntity.getSex() != null) {
            // Sex "1" shows the male icon and "2" the female icon. Any other value, or null, sets
            // a transparent background so no icon is shown.
            if (infoEntity.getSex().equalsIgnoreCase("1")) {
                sexView.setBackgroundResource(R.drawable.wode_male);
            } else if (infoEntity.getSex().equalsIgnoreCase("2")) {
                sexView.setBackgroundResource(R.drawable.wode_female);
            } else {
                sexView.setBackgroundResource(R.color.transparent);
            }
        } else {
            sexView.setBackgroundResource(R.color.transparent);
        }
        // A birthday of 0 means unset and clears the age text. Otherwise the value is treated as
        // seconds and multiplied by 1000L to get milliseconds, and the long literal keeps the
        // product in long range: 631152000 becomes 631152000000.
        if (infoEntity.getBirthday() != 0) {
            int age = StringUtils.getAge(infoEntity.getBirthday() * 1000L);
            ageView.setText(age + "");
        } else {
            ageView.setText("");
        }
        // The unset hint appears only when birthday is 0 and sex is exactly "0". A null sex makes
        // the equalsIgnoreCase call false, so a profile with null sex and no birthday still shows
        // signView.
        if (infoEntity.getBirthday()==0&&"0".equalsIgnoreCase(infoEntity.getSex())) {//没有设置生日，也没有设置性别
            unSignView.setVisibility(View.VISIBLE);
            signView.setVisibility(View.GONE);
        } else {
            unSignView.setVisibility(View.GONE);
            signView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only once, together with initViews, because root is cached. cardsBiz, recorder and
     * collectionBiz are created here, and onResume relies on them, so onCreateView must have run
     * before the first onResume.
     */
    private void initObservers() {
        getCollectionObservable().addObserver(this);
        cardsBiz = new VipCardsApi();
        cardsBiz.addObserver(this);
        recorder = new CollectRecorder(getContext());
        collectionBiz = new FavoriteManager(getContext());
        collectionBiz.addObserver(this);
    }

    /**
     * Also acts on failure: when logged out it opens LoginAct and returns false, so callers just
     * skip their own action.
     */
    private boolean isLoggedIn() {
        if (!BaseApplication.getInstance().islogin) {
            Intent intent = new Intent(getActivity(), LoginAct.class);
            getActivity().startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                Intent mainIntent = new Intent(getActivity(), RegisterAct.class);
                getActivity().startActivity(mainIntent);
                break;
            case R.id.btnLogin:
                Intent mainIntent2 = new Intent(getActivity(), LoginAct.class);
                getActivity().startActivity(mainIntent2);
                break;
            case R.id.relLogin:
                Intent mainIntent4 = new Intent(getActivity(), UserInfoAct.class);
                getActivity().startActivity(mainIntent4);
                break;
            // Opens the cards screen only for a logged-in user whose card request is not still
            // pending.
            case R.id.relCards:
                if (isLoggedIn()) {
                    if (!cardsLoading) {
                        Intent intent = new Intent(getActivity(), CardsAct.class);
                        startActivity(intent);
                    }
                }
                break;
            // The collect screen opens without the login check, unlike cards and bill.
            case R.id.relCollect:
                Intent intent = new Intent(getActivity(), MyCollectAct.class);
                startActivity(intent);
                break;
            case R.id.relBill:
                if (isLoggedIn()) {
                    Intent intent2 = new Intent(getActivity(), AllOrdersAct.class);
                    startActivity(intent2);
                }
                break;
            case R.id.relLocation:
                Intent mainIntent3 = new Intent(getActivity(), ExChangeCityActivity.class);
                getActivity().startActivity(mainIntent3);
                break;
            case R.id.ivSetting:
                Intent intentSetting = new Intent(getActivity(), SettingAct.class);
                getActivity().startActivity(intentSetting);
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_personal, container, false);
            initViews();
            initObservers();
        }
        // A view can have only one parent, and adding a view that still has one throws
        // IllegalStateException, so the cached root is detached from its old container first.
        ViewGroup parent = (ViewGroup) root.getParent();
        if (parent != null) {
            parent.removeView(root);
        }
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BaseApplication.getInstance().islogin) {
            unloginLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            // When the login flag is set, the user, its result and its user info are assumed to be
            // non-null.
            User.ResultEntity.UserInfoEntity infoEntity = BaseApplication.getInstance().getCurrentUser().getResult().getUserInfo();
            // Catches any exception from the header so that a rendering failure does not stop the
            // card and favorite requests below.
            try {
                showUserInfo(infoEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String token = BaseApplication.getInstance().getToken();
            mobile = infoEntity.getMobile();
            // Set before the request so that a cards tap made while the request is pending is
            // ignored until update clears the flag.
            cardsLoading = true;
            cardsBiz.loadVipCards(token, getContext());
            collectionBiz.fetchFavorites(token, getActivity().getApplicationContext());
        } else {
            unloginLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            // The collection field is assigned only here. When logged in, the count comes from
            // update, which can replace the value set below from an earlier logged-out resume.
            collection = recorder.getCollect(null);
            cardBalanceView.setText("￥0.0");
        }

        // The city name is written only when the whole chain is present; otherwise the text keeps
        // its previous value.
        LCity city = BaseApplication.getInstance().getCurrentCity(getContext());
        if (city != null && city.getResult() != null && city.getResult().getCity() != null) {
            cityView.setText(city.getResult().getCity().getName());
        }
        // The collect count is the number of cinemas in the stored collection.
        if (collection != null && collection.getResult().getCinemas() != null)
            collectCountView.setText(collection.getResult().getCinemas().getCinema().size() + "");
    }

    /**
     * Receives notifications from the host's FavoriteManager, collectionBiz and cardsBiz, and
     * dispatches on the observable's type. Null data is ignored for both types.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof FavoriteManager) {
            FavoriteManager favoriteManager = (FavoriteManager) observable;
            if (data != null) {
                // Only what == 1 is handled. State -2 shows a network toast, state 100 carries a
                // response, and other states change nothing.
                if (favoriteManager.what == 1) {
                    Collection collectionData = (Collection) data;
                    switch (favoriteManager.state) {
                        case -2:
                            Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                            break;
                        case 100:
                            // Code 0 with cinemas present updates the count. Code 403 goes to
                            // AppUtils.tokenErro. Code 0 with no cinemas leaves the count
                            // unchanged.
                            if (collectionData.getResult().getCode() == 0 &&
                                    collectionData.getResult().getCinemas() != null) {
                                int count = collectionData.getResult().getCinemas().getCinema().size();
                                collectCountView.setText("" + count);
                            } else if (collectionData.getResult().getCode() == 403) {
                                AppUtils.tokenErro(getActivity());
                            }
                            break;
                    }
                }
            }
        } else if (observable instanceof VipCardsApi) {
            // Cleared for every card notification, including failures and null data, so the cards
            // row becomes tappable again.
            cardsLoading = false;
            VipCardsApi cardsObservable = (VipCardsApi) observable;
            if (data != null) {
                Cards cards = (Cards) data;
                switch (cardsObservable.state) {
                    case -2:
                        Toast.makeText(getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        break;
                    case 100:
                        // The balance is shown as a currency sign followed by totalAmount. A 403
                        // code with no vipcards goes to AppUtils.tokenErro.
                        if (cards.getResult() != null && cards.getResult().getVipcards() != null) {
                            cardBalanceView.setText("￥" + cards.getResult().getVipcards().getTotalAmount());
                        } else if (cards.getResult() != null && cards.getResult().getCode() == 403) {
                            AppUtils.tokenErro(getActivity());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Chooses the shared FavoriteManager by host type: MainAct's sync manager, Main4Act's account
     * biz, or otherwise the host cast to Main3Act.
     */
    FavoriteManager getCollectionObservable() {
        return getActivity() instanceof MainAct ? ((MainAct) getActivity()).getSyncManager() : getActivity() instanceof Main4Act ? ((Main4Act) getActivity()).getAccountBiz() : ((Main3Act) getActivity()).getAccountBiz();
    }
}
