/*
 * Loads the Facebook registration profile options from the server and turns each option list into
 * a wheel picker popup, anchored at the parent view, which reports the user's pick to the
 * OnRegisterChooseListener as a key/text pair. getFBRegisterProfile runs the request on the io
 * scheduler and delivers the response on the main thread. Each response goes to the view and then
 * to initChoose, which rebuilds every picker it has data for. Every picker needs parentView, so
 * setChooseParentView must be called before a response arrives. Otherwise the pickers stay null,
 * and each show method fetches the profile again instead of opening a popup. isValidBirthday
 * separately checks a composed birthday string.
 */
package bk.androidreader.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKChooseBean;
import bk.androidreader.domain.bean.UserRegisterProfileBean;
import bk.androidreader.domain.utils.AuthorizeUtil;
import bk.androidreader.networking.api.ApiErrorException;
import bk.androidreader.networking.api.ApiErrorHandler;
import bk.androidreader.networking.utils.NetworkingUtils;
import bk.androidreader.presenter.LifecyclePresenter;
import bk.androidreader.presenter.interfaces.GetFBRegisterProfilePresenter;
import bk.androidreader.ui.widget.HCChooseWindow;
import bk.androidreader.ui.widget.HCChooseWindowMore;
import bk.androidreader.ui.widget.WheelCallBack;
import bk.androidreader.ui.widget.WheelDataResources;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 获取FB注册资料数据 逻辑处理类<br/>
 */

public class GetFBRegisterProfilePresenterImpl extends LifecyclePresenter<GetFBRegisterProfilePresenter.View> implements GetFBRegisterProfilePresenter{

    /**
     * Receives every pick. It may be null, so each picker callback checks it before building a key
     * and value.
     */
    private OnRegisterChooseListener chooseListener;
    private HCChooseWindow genderChoose;
    private HCChooseWindow ageChoose;
    private HCChooseWindow familyChoose;
    private HCChooseWindow pregnancyChoose;
    private HCChooseWindow incomeChoose;
    private HCChooseWindowMore birthdayChooose;
    //子女相关
    private HCChooseWindow childChoose;
    private HCChooseWindow childSchoolChoose;
    private HCChooseWindow childSexChoose;
    private HCChooseWindowMore childBirthdayChooose;

    /**
     * Anchor view for all popups. While it is null, every init method returns early and its picker
     * field stays as it was.
     */
    private android.view.View parentView;

    public GetFBRegisterProfilePresenterImpl(Activity context, View baseView,OnRegisterChooseListener chooseListener) {
        super(context, baseView);
        this.chooseListener = chooseListener;
    }

    @Override
    public void getFBRegisterProfile() {
        // The call passes a fixed "1" and the authorize code. Subscribing on the io scheduler and
        // observing on the main thread lets the view callbacks below update the UI directly.
        NetworkingUtils.INSTANCE.getBApiService().getFacebookRegisterProfile("1", AuthorizeUtil.getAuthorizeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserRegisterProfileBean.Data>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the lifecycle base class under the
                        // tag "FacebookRegister" before progress is shown.
                        registerDisposable(d,"FacebookRegister");
                        getBaseView().showProgress();
                    }

                    @Override
                    public void onNext(UserRegisterProfileBean.Data data) {
                        getBaseView().onGetFBRegisterProfileSuccess(data);
                        // The view gets the data first, then the pickers are built. A later
                        // successful response builds new pickers and replaces the earlier field
                        // values.
                        initChoose(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress must also be hidden here, because an Rx Observer gets either
                        // onError or onComplete, not both.
                        getBaseView().hideProgress();
                        // A server-side API error already carries a displayable message. Other
                        // failures go through the default handler first and are then turned into a
                        // message.
                        if (e instanceof ApiErrorException) {
                            getBaseView().onGetFBRegisterProfileFailed(e.getMessage());
                        } else {
                            ApiErrorHandler.handledByDefaultAction(e,getBaseView());
                            e.printStackTrace();
                            getBaseView().onGetFBRegisterProfileFailed(ApiErrorHandler.getErrorMessageFrom(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        getBaseView().hideProgress();
                    }
                });
    }

    /**
     * With null data nothing is built. If any init step throws, the catch stops the remaining
     * steps, so pickers built before the failure stay and later ones keep their previous value or
     * null.
     */
    private void initChoose(UserRegisterProfileBean.Data data){

        if(data==null){
            return;
        }
        try {
            initGenderChoose(data.getGender());
            initAgeChoose(data.getAge());
            initFamilyChoose(data.getFamily());
            initPregnancyChoose(data.getPregnancy());
            initIncomeChoose(data.getIncome());
            //生日选择特殊，3列联动
            initBirthdayChooose(data.getBirthday());
            //子女
            initChildChoose(data.getChild());
            // The child sex, school and birthday pickers depend on the nested child item, so they
            // are skipped when it is absent.
            if(data.getChilditem()!=null){
                initChildSexChoose(data.getChilditem().getGender());
                initChildSchoolChoose(data.getChilditem().getSchool());
                //子女生日特殊，2列联动
                initChildBirthdayChoose(data.getChilditem().getYear(),data.getChilditem().getMonth());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a two-wheel year/month picker. It requires both lists to be non-empty, so option and
     * positions[0] always index existing entries. A pick joins the keys and the texts with "-":
     * year key "2015" and month key "3" give the key "2015-3".
     */
    private void initChildBirthdayChoose(ArrayList<UserRegisterProfileBean.Data.Childitem.Year> year,ArrayList<UserRegisterProfileBean.Data.Childitem.Month> month){

        if(parentView==null||year==null||year.size()<=0||month==null||month.size()<=0){
            return;
        }
        final ArrayList<WheelDataResources> yearResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Childitem.Year age:year){
            WheelDataResources d = new WheelDataResources();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            yearResources.add(d);
        }

        final ArrayList<WheelDataResources> mothResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Childitem.Month age:month){
            WheelDataResources d = new WheelDataResources();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            mothResources.add(d);
        }

        // Passing null for the third list gives only two wheels. The title is empty, like every
        // other picker here.
        childBirthdayChooose = new HCChooseWindowMore(getContext(), parentView, yearResources,mothResources,null, "", new WheelCallBack() {
            @Override
            public void choose(int option, int... positions) {
                if(chooseListener != null){
                    // option is the year wheel's index, and positions[0] is the month wheel's
                    // index.
                    WheelDataResources y = yearResources.get(option);
                    WheelDataResources m = mothResources.get(positions[0]);
                    String key = y.getKey() + "-" + m.getKey();
                    String value = y.getValue() + "-" + m.getValue();
                    chooseListener.onChildBirthdayChoose(key,value);
                }
            }
        });
        childBirthdayChooose.setRelevance(true);
    }

    /**
     * Single-wheel pattern shared by the other option pickers. Each server entry's value becomes
     * the key and its text becomes the shown value. The callback maps the wheel index straight
     * back into the same list, so list order equals wheel order.
     */
    private void initChildChoose(ArrayList<UserRegisterProfileBean.Data.Child> data){


        if(parentView==null||data==null||data.size()<=0){
            return;
        }

        // Declared final so the anonymous callback reads this exact list. An index chosen on the
        // wheel is the index into this list.
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Child age:data){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        childChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onChildChoose(d.getKey(), d.getValue());
                }
            }
        });

    }

    /**
     * Same single-wheel pattern for the child item's gender options. A pick is reported through
     * onChildSexChoose.
     */
    private void initChildSexChoose(ArrayList<UserRegisterProfileBean.Data.Childitem.Gender> gender){


        if(parentView==null||gender==null||gender.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Childitem.Gender age:gender){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        childSexChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onChildSexChoose(d.getKey(), d.getValue());
                }
            }
        });

    }

    /**
     * Same single-wheel pattern for the child item's school options. A pick is reported through
     * onChildSchoolChoose.
     */
    private void initChildSchoolChoose(ArrayList<UserRegisterProfileBean.Data.Childitem.School> school){


        if(parentView==null||school==null||school.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Childitem.School age:school){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        childSchoolChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onChildSchoolChoose(d.getKey(), d.getValue());
                }
            }
        });

    }


    /**
     * Unlike the other init methods, only a null birthday stops it. A null year, month or day list
     * leaves that wheel empty, and the picker is still built. Its callback then ignores picks, as
     * the comment inside it explains.
     */
    private void initBirthdayChooose(UserRegisterProfileBean.Data.Birthday birthday){

        if(parentView==null||birthday==null){
            return;
        }
        // Year entries fill the first wheel. Keys come from getValue and shown texts from getText,
        // as in every picker here.
        final ArrayList<WheelDataResources> yearBirthdayResources = new ArrayList<>();
        if(birthday.getYear()!=null){
            for(UserRegisterProfileBean.Data.Birthday.Year age:birthday.getYear()){
                WheelDataResources d = new WheelDataResources();
                d.setKey(age.getValue());
                d.setValue(age.getText());
                yearBirthdayResources.add(d);
            }
        }

        final ArrayList<WheelDataResources> mothBirthdayResources = new ArrayList<>();
        if(birthday.getMonth()!=null){
            for(UserRegisterProfileBean.Data.Birthday.Month age:birthday.getMonth()){
                WheelDataResources d = new WheelDataResources();
                d.setKey(age.getValue());
                d.setValue(age.getText());
                mothBirthdayResources.add(d);
            }
        }

        final ArrayList<WheelDataResources> dayBirthdayResources = new ArrayList<>();
        if(birthday.getDay()!=null) {
            for (UserRegisterProfileBean.Data.Birthday.Day age : birthday.getDay()) {
                WheelDataResources d = new WheelDataResources();
                d.setKey(age.getValue());
                d.setValue(age.getText());
                dayBirthdayResources.add(d);
            }
        }

        // Three wheels: year, month and day. The key and value are joined as "year-month-day".
        birthdayChooose = new HCChooseWindowMore(getContext(), parentView, yearBirthdayResources,mothBirthdayResources,dayBirthdayResources, "", new WheelCallBack() {
            @Override
            public void choose(int option, int... positions) {
                if(chooseListener != null && !yearBirthdayResources.isEmpty()
                        && !mothBirthdayResources.isEmpty() && !dayBirthdayResources.isEmpty()){
                    // option indexes the year wheel, and positions[0] and positions[1] index the
                    // month and day wheels. A pick is dropped when any list is empty, because
                    // only null lists are skipped when the lists are built.
                    WheelDataResources y = yearBirthdayResources.get(option);
                    WheelDataResources m = mothBirthdayResources.get(positions[0]);
                    WheelDataResources t = dayBirthdayResources.get(positions[1]);
                    String key = y.getKey() + "-" + m.getKey() + "-" + t.getKey();
                    String value = y.getValue() + "-" + m.getValue() + "-" + t.getValue();
                    // If any chosen text contains one of these characters, the shown value is
                    // replaced by the hint string resource. The key is still sent unchanged, so
                    // the listener gets the raw keys together with the hint text.
                    if(value.contains("年")||value.contains("月")||value.contains("日")){
                        value = getContext().getString(R.string.fb_register_choose_hint);
                    }
                    chooseListener.onBirthdayChoose(key,value);
                }
            }
        });
        birthdayChooose.setRelevance(true);
    }

    /**
     * Same single-wheel pattern for income options. A pick is reported through onIncomeChoose.
     */
    private void initIncomeChoose(ArrayList<UserRegisterProfileBean.Data.Income> incomes){

        if(parentView==null||incomes==null||incomes.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Income age:incomes){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        incomeChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onIncomeChoose(d.getKey(), d.getValue());
                }
            }
        });

    }

    /**
     * Same single-wheel pattern for pregnancy options. A pick is reported through
     * onPregnancyChoose.
     */
    private void initPregnancyChoose(final ArrayList<UserRegisterProfileBean.Data.Pregnancy> data){

        if(parentView==null||data==null||data.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Pregnancy age:data){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        pregnancyChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onPregnancyChoose(d.getKey(), d.getValue());
                }
            }
        });

    }

    /**
     * Same single-wheel pattern for family options. A pick is reported through onFamilyChoose.
     */
    private void initFamilyChoose(final ArrayList<UserRegisterProfileBean.Data.Family> family){

        if(parentView==null||family==null||family.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Family age:family){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        familyChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onFamilyChoose(d.getKey(), d.getValue());
                }
            }
        });
    }

    /**
     * Same single-wheel pattern for age options. A pick is reported through onAgeChoose.
     */
    private void initAgeChoose(final ArrayList<UserRegisterProfileBean.Data.Age> ageData){

        if(parentView==null||ageData==null||ageData.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Age age:ageData){
            BKChooseBean d = new BKChooseBean();
            d.setKey(age.getValue());
            d.setValue(age.getText());
            dataResources.add(d);
        }
        ageChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onAgeChoose(d.getKey(), d.getValue());
                }
            }
        });

    }

    /**
     * Same single-wheel pattern for gender options. A pick is reported through onGenderChoose.
     */
    private void initGenderChoose(final ArrayList<UserRegisterProfileBean.Data.Gender> genderData){

        if(parentView==null||genderData==null||genderData.size()<=0){
            return;
        }
        final ArrayList<HCChooseWindow.DataResources> dataResources = new ArrayList<>();
        for(UserRegisterProfileBean.Data.Gender gender:genderData){
            BKChooseBean d = new BKChooseBean();
            d.setKey(gender.getValue());
            d.setValue(gender.getText());
            dataResources.add(d);
        }
        genderChoose = new HCChooseWindow(getContext(), parentView, dataResources, "", new HCChooseWindow.WheelCallBack() {
            @Override
            public void choose(int option) {
                if(chooseListener != null){
                    HCChooseWindow.DataResources d = dataResources.get(option);
                    chooseListener.onGenderChoose(d.getKey(), d.getValue());
                }
            }
        });

    }


    /**
     * Every show method follows this pattern. If the picker was not built (no response yet, no
     * parentView at that time, or an empty list), the tap starts a new fetch and opens nothing. A
     * later tap can open the picker once a response has built it.
     */
    @Override
    public void showGenderChoose() {
        if(genderChoose!=null){
            genderChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showAgeChoose() {
        if(ageChoose!=null){
            ageChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showPregnancyChoose() {
        if(pregnancyChoose!=null){
            pregnancyChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showFamilyChoose() {
        if(familyChoose!=null){
            familyChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showIncomeChoose() {
        if(incomeChoose!=null){
            incomeChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showBirthdayChooose() {
        if(birthdayChooose!=null){
            birthdayChooose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showChildChoose() {
        if(childChoose!=null){
            childChoose.show();
        }else{
            getFBRegisterProfile();
        }

    }

    @Override
    public void showChildSexChoose() {
        if(childSexChoose!=null){
            childSexChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showChildSchoolChoose() {
        if(childSchoolChoose!=null){
            childSchoolChoose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    @Override
    public void showChildBirthdayChooose() {
        if(childBirthdayChooose!=null){
            childBirthdayChooose.show();
        }else{
            getFBRegisterProfile();
        }
    }

    /**
     * Must run before a profile response arrives, because the init methods read this field only at
     * build time.
     */
    @Override
    public void setChooseParentView(android.view.View parentView) {
        this.parentView = parentView;
    }

    /**
     * Returns true for an empty string or "0-0-0", which are treated as no birthday chosen. Any
     * other string must parse as yyyy-MM-dd.
     */
    @Override
    public boolean isValidBirthday(String birthday) {

        if(TextUtils.isEmpty(birthday)){
            return true;
        }
        if(birthday.equals("0-0-0")){
            return true;
        }
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects dates that do not exist. For example, "2020-02-30" throws
        // and returns false instead of rolling over into March.
        format.setLenient(false);
        try {
            format.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
