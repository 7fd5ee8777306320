/*
 * Drives the user app in Robolectric from Main's tabs and checks that Discover's shop list, the
 * search screens, the result lists and the city pickers show what the fake server's state holds
 * and send the right requests. Each test opens Main through the AppDriver rule, whose server
 * records calls and holds the data. Tests that need more records add merchants or doctors to that
 * state before any screen opens. Helpers select a tab, follow the activity the last tap started,
 * and read result lists from the BaseQuickAdapter's data rather than from drawn rows. app.settle()
 * or idle() runs after each action so that queued main-looper work is done before the next read.
 */
package com.android.yunhu.health.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.solvovan.health.module.core.bean.MerChantBean;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.solvovan.health.user.module.search.bean.GoodsBean;
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity;
import com.android.solvovan.health.user.module.search.widget.GoodsFilterDialog;
import com.android.yunhu.health.module.core.widget.YHLocationView;
import com.android.yunhu.health.user.module.discover.view.DiscoverFragment;
import com.android.yunhu.health.user.module.h5.view.H5Fragment;
import com.android.yunhu.health.user.module.home.view.HomeFragment;
import com.android.yunhu.health.user.module.location.view.SelectCityActivity;
import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity;
import com.android.yunhu.health.user.module.main.view.MainActivity;
import com.android.yunhu.health.user.module.search.bean.DoctorBean;
import com.android.yunhu.health.user.module.search.view.SearchActivity;
import com.android.yunhu.health.user.module.search.view.SearchHospitalResultActivity;
import com.android.yunhu.health.user.module.search.view.fragment.SearchDoctorResultFragment;
import com.android.yunhu.health.user.module.search.view.fragment.SearchShopResultFragment;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.solvavex.android.arch.lib.base.utils.KVUtil;

import example.healthapp.server.ApiServer;
import example.healthapp.server.ServerState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Discover tab, search and choosing the city, from Main's tabs. A location in
 * another city is posted to the app's static LOCATION_SWITCH_CITY and stays there for later tests,
 * so the test of the switch prompt runs before the re-locate test (name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SearchTest {
    /**
     * Gives every test app.server, whose recorded calls and state the assertions read.
     */
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void discoverListsTheCitysShopsAndEachFilterNarrowsThem() {
        // The fix is set before Main opens, so the location Main gets on start is already the city
        // whose shops the list below expects.
        LocationClient.setLocation(fix("330102", "杭州市", 30.2410, 120.1690));
        MainActivity main = openMain();
        View shops = shopList(main);
        // With no sort or filter chosen, the list keeps the order of the first search page.
        assertEquals(Arrays.asList("康民大药房（文三店）", "西湖国医馆", "百草堂养生馆（萧山店）", "杭州仁心中医门诊部",
                "上城济安堂中医诊所", "滨江微笑口腔门诊", "拱墅康宁综合门诊部", "余杭安和体检中心"), shown(shops, R.id.listSearchResult));

        // pick opens the sort drop-down and taps one row. The list then reloads, so the first two
        // names come from the new order.
        pick(shops.findViewById(R.id.llActionSort), "距离最近");
        List<String> nearest = shown(shops, R.id.listSearchResult);
        assertEquals("上城济安堂中医诊所", nearest.get(0));
        assertEquals("杭州仁心中医门诊部", nearest.get(1));

        // The area filter alone leaves two shops, in an order other than the default one.
        pick(shops.findViewById(R.id.llActionArea), "西湖区");
        assertEquals(Arrays.asList("西湖国医馆", "康民大药房（文三店）"), shown(shops, R.id.listSearchResult));
        // The department menu has two levels: a category row and then a row inside it. Its filter
        // stacks on the area filter, which leaves one shop, and the header then shows the inner
        // row's text.
        pick(shops.findViewById(R.id.llActionDepartment), "医疗机构", "中医诊所");
        assertEquals(Arrays.asList("西湖国医馆"), shown(shops, R.id.listSearchResult));
        assertEquals("中医诊所", ((TextView) shops.findViewById(R.id.tvDepartment)).getText().toString());

        // Tapping a shop opens the web page screen, whose address ends with that shop's account.
        click(shops, "西湖国医馆");
        assertTrue(openedUrl().endsWith("clinicDetail?account=HZ0002"));
    }

    @Test
    public void discoverBringsTheNextPageWhenTheListIsPulledUpAtItsEnd() {
        // Records are added while holding the state object's monitor, as each test here does when
        // it adds data.
        synchronized (app.server.state()) {
            // The first merchant is the template, so every copy keeps its city and other fields
            // and matches the default search. Only id, name and sales differ: ids 29001 to 29025,
            // names with suffixes 1 to 25, and sales 1 to 25.
            ServerState.Merchant model = app.server.state().merchants.get(0);
            for (int i = 1; i <= 25; i++) {
                ServerState.Merchant m = copy(model);
                m.id = 29000 + i;
                m.merchant_name = "杭州分店" + i;
                m.sales = i;
                app.server.state().merchants.add(m);
            }
        }
        // The list opens only after the extra merchants exist, so the first request already sees
        // all 33 (8 seeded plus 25).
        View shops = shopList(openMain());
        // The first page holds 20 of the 33 shops.
        assertEquals(20, shown(shops, R.id.listSearchResult).size());
        // Pulling up at the end asks for the next page, which adds the remaining 13 to give 33.
        pullUp(shops.findViewById(R.id.listSearchResult));
        List<String> all = shown(shops, R.id.listSearchResult);
        assertEquals(33, all.size());
        // Positions 31 and 32 are the two last rows after paging. The copy with the lowest sales
        // comes just before the last seeded shop.
        assertEquals("杭州分店1", all.get(31));
        assertEquals("余杭安和体检中心", all.get(32));
        // The newest search request, which is the one the pull sent, carries page_num 2 in its
        // JSON body.
        assertTrue(app.server.calls("merchant/v1/search").get(app.server.calls("merchant/v1/search").size() - 1)
                .body.contains("\"page_num\":2"));
    }

    @Test
    public void aSearchFromHomeFindsTheMatchingGoodsClinicsAndDoctorsOnly() {
        // Search opened from Home offers hospitals, doctors and goods, and its hint names all
        // three.
        SearchActivity search = searchFromHome(openMain());
        assertEquals("搜索医院、医生、商品", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());
        // searchFor types the word and sends the keyboard's search action. The multi-result screen
        // then opens on its goods tab.
        SearchMultiResultActivity results = searchFor(search, "推拿", SearchMultiResultActivity.class);

        // Only goods whose names contain the word are listed.
        assertEquals(Arrays.asList("推拿理疗单次体验", "小儿推拿油 50ml"), shown(results.getWindow().getDecorView(), R.id.rcvGood));
        click(results.findViewById(R.id.rcvGood), "小儿推拿油 50ml");
        // A goods row opens the web page screen with the item's detail address built from its id.
        assertEquals("http://m.health-app.example/item/detail?id=40004", openedUrl());

        // The hospital tab lists only the shops that match the word.
        results.findViewById(R.id.tvHospital).performClick();
        app.settle();
        assertEquals(Arrays.asList("百草堂养生馆（萧山店）", "杭州仁心中医门诊部", "上城济安堂中医诊所"),
                shown(results.getWindow().getDecorView(), R.id.listSearchResult));

        // The doctor tab lists one doctor, and tapping it opens the detail page for that doctor's
        // uid.
        results.findViewById(R.id.tvDoctor).performClick();
        app.settle();
        assertEquals(Arrays.asList("周德"), shown(results.getWindow().getDecorView(), R.id.rcvDoctor));
        click(results.findViewById(R.id.rcvDoctor), "周德");
        assertTrue(openedUrl().endsWith("doctorDetail?doctor_uid=30003"));
    }

    @Test
    public void doctorFiltersNarrowByHospitalTypeAndArea() {
        // The word matches the title of five seeded doctors, so the unfiltered list has five
        // names.
        View doctors = doctorTab(searchFor(searchFromHome(openMain()), "医师", SearchMultiResultActivity.class));
        assertEquals(Arrays.asList("王建国", "李秀兰", "周德", "赵明", "陈静"), shown(doctors, R.id.rcvDoctor));

        // The doctor header's drop-down filters by hospital type, and the dental row leaves one
        // doctor.
        pick(doctors.findViewById(R.id.llActionDoctor), "口腔诊所");
        assertEquals(Arrays.asList("赵明"), shown(doctors, R.id.rcvDoctor));
        // The all-departments row clears the type filter first, so the area filter is then checked
        // on its own and leaves two doctors.
        pick(doctors.findViewById(R.id.llActionDoctor), "全部科室");
        pick(doctors.findViewById(R.id.llActionArea), "上城区");
        assertEquals(Arrays.asList("王建国", "周德"), shown(doctors, R.id.rcvDoctor));
    }

    @Test
    public void doctorResultsPageOnFromTheLastDoctorShown() {
        // Adds 22 doctors with the same title, hospital, city and area. Their popularity runs from
        // 99 down to 78, so 医生1 ranks highest and 医生22 lowest.
        synchronized (app.server.state()) {
            for (int i = 1; i <= 22; i++) {
                ServerState.Doctor d = new ServerState.Doctor();
                d.id = 39000 + i;
                d.name = "医生" + i;
                d.title = "医师";
                d.popular = 100 - i;
                d.hospital_code = 20001;
                d.city_code = "330100";
                d.area_code = "330102";
                app.server.state().doctors.add(d);
            }
        }
        // Together with the five seeded doctors, 27 match the word.
        View doctors = doctorTab(searchFor(searchFromHome(openMain()), "医师", SearchMultiResultActivity.class));
        // The first page shows 20 of the 27.
        assertEquals(20, shown(doctors, R.id.rcvDoctor).size());
        pullUp(doctors.findViewById(R.id.rcvDoctor));
        List<String> all = shown(doctors, R.id.rcvDoctor);
        // After the pull-up all 27 are present. The set of the same names is also 27, so the
        // second page repeats no doctor from the first.
        assertEquals(27, all.size());
        assertEquals(27, new java.util.HashSet<>(all).size());
        // 医生22 has the lowest popularity (78) and ends the list.
        assertEquals("医生22", all.get(26));
    }

    @Test
    public void aSearchFromTheMallListsGoodsOnlyAndItsFilterKeepsWhatIsInStockAndInThePriceRange() {
        // Tab 1 is the mall's web fragment. Its search box opens the same search screen with a
        // goods-only hint.
        tab(openMain(), 1, H5Fragment.class).getView().findViewById(R.id.tvSearch).performClick();
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        assertEquals("搜索商品", ((EditText) search.findViewById(R.id.etSearch)).getHint().toString());
        SearchMultiResultActivity results = searchFor(search, "推拿", SearchMultiResultActivity.class);
        View page = results.getWindow().getDecorView();
        // From the mall the tab group is hidden, so the results are goods only.
        assertFalse(results.findViewById(R.id.llTabGroup).isShown());
        assertEquals(Arrays.asList("推拿理疗单次体验", "小儿推拿油 50ml"), shown(page, R.id.rcvGood));

        // rlFilter shows a GoodsFilterDialog. The test keeps this one instance, and later taps on
        // rlFilter show the same object again.
        results.findViewById(R.id.rlFilter).performClick();
        GoodsFilterDialog filter = (GoodsFilterDialog) ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.tvHasStock).performClick();
        filter.cancel(); // left without confirming: the stock choice is dropped
        results.findViewById(R.id.rlFilter).performClick();
        // Reopened after the cancel, the stock choice is no longer selected.
        assertFalse(filter.findViewById(R.id.tvHasStock).isSelected());
        // Confirming with nothing chosen keeps both goods.
        filter.findViewById(R.id.btnConfirm).performClick();
        app.settle();
        assertEquals(Arrays.asList("推拿理疗单次体验", "小儿推拿油 50ml"), shown(page, R.id.rcvGood));

        results.findViewById(R.id.rlFilter).performClick();
        // tvHasStock works as a toggle. Turning it on and confirming keeps only the item in stock.
        filter.findViewById(R.id.tvHasStock).performClick();
        filter.findViewById(R.id.btnConfirm).performClick();
        app.settle();
        assertEquals(Arrays.asList("小儿推拿油 50ml"), shown(page, R.id.rcvGood));

        results.findViewById(R.id.rlFilter).performClick();
        // This tap turns stock off again. The range 90 to 100 alone then keeps only the first
        // item.
        filter.findViewById(R.id.tvHasStock).performClick();
        ((EditText) filter.findViewById(R.id.etMinPrice)).setText("90");
        ((EditText) filter.findViewById(R.id.etMaxPrice)).setText("100");
        filter.findViewById(R.id.btnConfirm).performClick();
        app.settle();
        assertEquals(Arrays.asList("推拿理疗单次体验"), shown(page, R.id.rcvGood));
    }

    @Test
    public void searchHistoryKeepsTheWordsAndDeletesOneOrAll() {
        // Each searchFromHome call starts a new SearchActivity on the same Main, so the history
        // shown is read again each time.
        MainActivity main = openMain();
        SearchActivity search = searchFromHome(main);
        // With no saved words, only the hot-search section shows a title.
        assertEquals(Arrays.asList("热门搜索"), texts(search, R.id.item_search_history_title));
        // A typed search saves its word to the history.
        searchFor(search, "推拿", SearchMultiResultActivity.class);

        search = searchFromHome(main);
        // Tapping a hot tag also runs a search and saves the tag. The newer word comes first in
        // the stored list.
        click(search.findViewById(R.id.rcv_search_tag_group), "口腔");
        AppDriver.follow(SearchMultiResultActivity.class);
        assertEquals(Arrays.asList("口腔", "推拿"), history());

        search = searchFromHome(main);
        // Once words are saved, the history section appears above the hot ones.
        assertEquals(Arrays.asList("搜索历史", "热门搜索"), texts(search, R.id.item_search_history_title));
        // The history's delete icon shows a delete button on each tag. idle lets those buttons
        // appear before one is looked up.
        search.findViewById(R.id.item_search_history_delete).performClick();
        idle();
        // The tag's text view and its delete button share a parent, so the button is found through
        // that parent.
        View pushNa = find(search.findViewById(R.id.rcv_search_tag_group), "推拿");
        ((View) pushNa.getParent()).findViewById(R.id.item_search_history_tag_delete).performClick();
        assertEquals(Arrays.asList("口腔"), history());

        // The delete-all control empties the stored list. A new search screen then shows only hot
        // words again.
        search.findViewById(R.id.item_search_history_all).performClick();
        assertEquals(new ArrayList<String>(), history());
        search = searchFromHome(main);
        assertEquals(Arrays.asList("热门搜索"), texts(search, R.id.item_search_history_title));
    }

    @Test
    public void aSearchFromDiscoverAsksForAWordThenListsTheCitysClinics() {
        // Tab 2 is Discover. Its search icon opens a search screen for hospitals and clinics only.
        View discover = tab(openMain(), 2, DiscoverFragment.class).getView();
        discover.findViewById(R.id.ivActionSearch).performClick();
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        EditText word = search.findViewById(R.id.etSearch);
        assertEquals("搜索医院、诊所", word.getHint().toString());

        // Clearing the queue of started activities means the later peek sees only what the empty
        // search might start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // An empty word shows a toast asking for a keyword, and nothing is started.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // From Discover the result screen is the hospital list, and only the dental clinic
        // matches.
        SearchHospitalResultActivity results = searchFor(search, "口腔", SearchHospitalResultActivity.class);
        assertEquals(Arrays.asList("滨江微笑口腔门诊"), shown(results.getWindow().getDecorView(), R.id.listSearchResult));
    }

    @Test
    public void aHotCitySwitchesHomeAndDiscover() {
        MainActivity main = openMain();
        // Discover's location view opens the province picker. Its hot-city row is loaded from the
        // server, hence the settle.
        tab(main, 2, DiscoverFragment.class).getView().findViewById(R.id.viewLocation).performClick();
        SelectProvinceActivity picker = AppDriver.follow(SelectProvinceActivity.class);
        app.settle();
        assertEquals(Arrays.asList("杭州市", "上海市", "宁波市", "南京市"), texts(picker, R.id.tvHotCity));

        // Tapping a hot city closes the picker. assertCity then checks that both tabs switched and
        // reloaded.
        click(picker.findViewById(R.id.rcvHotCity), "上海市");
        assertTrue(picker.isFinishing());
        assertCity(main, "上海市", "310100", "上海外滩中医门诊部", "徐汇皓齿口腔门诊");
    }

    @Test
    public void aProvinceThenACitySwitchesHomeAndDiscover() {
        MainActivity main = openMain();
        // Home's location view opens the same province picker.
        tab(main, 0, HomeFragment.class).getView().findViewById(R.id.viewLocation).performClick();
        SelectProvinceActivity provinces = AppDriver.follow(SelectProvinceActivity.class);
        app.settle();
        // A province opens the city picker for that province.
        click(provinces.findViewById(R.id.rcvProvince), "浙江省");
        SelectCityActivity cities = AppDriver.follow(SelectCityActivity.class);
        app.settle();

        // Choosing a city closes both pickers. Home and Discover then switch to it.
        click(cities.findViewById(R.id.rcvCity), "宁波市");
        assertTrue(cities.isFinishing());
        assertTrue(provinces.isFinishing());
        assertCity(main, "宁波市", "330200", "鄞州百姓大药房", "宁波天一中医门诊部");
    }

    @Test
    public void aLocationInAnotherCityOffersToSwitchToIt() {
        // The fix is in another city than the one in use, so opening Main shows a prompt offering
        // to switch.
        LocationClient.setLocation(fix("330203", "宁波市", 29.8722, 121.5401));
        MainActivity main = openMain();
        View prompt = null;
        // Every shown dialog is checked, and the prompt is the one whose view tree shows the
        // switch question.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (AppDriver.findText(d.getWindow().getDecorView(), "定位到您当前在宁波市，是否切换到该城市？") != null) prompt = d.getWindow().getDecorView();
        }
        assertNotNull("no prompt to switch the city", prompt);
        // Confirming switches both tabs to the located city and its shops.
        prompt.findViewById(R.id.sure).performClick();
        assertCity(main, "宁波市", "330200", "鄞州百姓大药房", "宁波天一中医门诊部");
    }

    @Test
    public void relocatingShowsTheFoundCityAndChoosingItSwitchesToIt() {
        // With the location permission granted, the picker tries to locate as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = openMain();
        tab(main, 0, HomeFragment.class).getView().findViewById(R.id.viewLocation).performClick();
        SelectProvinceActivity picker = AppDriver.follow(SelectProvinceActivity.class);
        TextView current = picker.findViewById(R.id.tvCurCity);
        // A second of looper time lets that first attempt end, and it ends as failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("当前定位：定位失败", current.getText().toString());

        // The fix is set before re-locating, so the next attempt finds this city.
        LocationClient.setLocation(fix("320106", "南京市", 32.0660, 118.7700));
        picker.findViewById(R.id.tvReLocation).performClick();
        // Re-locating shows the in-progress text straight away, before any looper time passes.
        assertEquals("正在定位…", current.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("当前定位：南京市", current.getText().toString());

        // Tapping the current-location row closes the picker and switches to that city. No shop
        // names are passed, so Discover's list must be empty.
        picker.findViewById(R.id.rlCurLocation).performClick();
        assertTrue(picker.isFinishing());
        assertCity(main, "南京市", "320100");
    }

    // ---- helpers --------------------------------------------------------------------------------

    private MainActivity openMain() {
        // Opening Main sends its first requests, and settle lets their answers fill the screens
        // before the test reads them.
        MainActivity main = AppDriver.openMain();
        app.settle();
        return main;
    }

    /** Selects one of Main's tabs and returns its fragment. */
    private <T extends Fragment> T tab(MainActivity main, int index, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        // Settle so that the selected tab's fragment is attached before it is looked up.
        app.settle();
        // The tab's fragment sits inside the fragment in R.id.content, so it is looked up among
        // that fragment's children.
        return child(main.getSupportFragmentManager().findFragmentById(R.id.content), type);
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Returns the first child of the wanted type. If there is none, the test fails with an
        // AssertionError that names the type and the parent.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    /** The shop list the Discover tab embeds. */
    private View shopList(MainActivity main) {
        // The shop list is a SearchShopResultFragment nested inside DiscoverFragment.
        return child(tab(main, 2, DiscoverFragment.class), SearchShopResultFragment.class).getView();
    }

    private SearchActivity searchFromHome(MainActivity main) {
        // The Home tab's search box opens SearchActivity, and follow returns that screen.
        tab(main, 0, HomeFragment.class).getView().findViewById(R.id.tvSearch).performClick();
        SearchActivity search = AppDriver.follow(SearchActivity.class);
        app.settle();
        return search;
    }

    /**
     * Sends the editor's search action just as the keyboard's search key does. follow then returns
     * the result screen of the expected class, which depends on where the search started.
     */
    private <T extends android.app.Activity> T searchFor(SearchActivity search, String word, Class<T> results) {
        EditText field = search.findViewById(R.id.etSearch);
        field.setText(word);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        T screen = AppDriver.follow(results);
        app.settle();
        return screen;
    }

    /**
     * Switches to the doctor tab and returns the view of the doctor fragment that the activity
     * itself hosts.
     */
    private View doctorTab(SearchMultiResultActivity results) {
        results.findViewById(R.id.tvDoctor).performClick();
        app.settle();
        for (Fragment f : results.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchDoctorResultFragment) return f.getView();
        }
        throw new AssertionError("no doctor results");
    }

    /** Home and Discover both show the city and ask the server for its data. */
    private void assertCity(MainActivity main, String name, String code, String... shops) {
        // Checks the city name on both tabs. It also reads the newest Home page request, whose
        // query must carry city_code, and the newest merchant search, whose JSON body must carry
        // the same cityCode. The shops parameter must equal the whole Discover list in order, so
        // passing none asserts an empty list.
        app.settle();
        HomeFragment home = tab(main, 0, HomeFragment.class);
        assertEquals(name, ((YHLocationView) home.getView().findViewById(R.id.viewLocation)).getCity());
        List<ApiServer.Call> pages = app.server.calls("operation_template/v2/tabs");
        assertTrue(pages.get(pages.size() - 1).query.contains("city_code=" + code));

        DiscoverFragment discover = tab(main, 2, DiscoverFragment.class);
        assertEquals(name, ((YHLocationView) discover.getView().findViewById(R.id.viewLocation)).getCity());
        assertEquals(Arrays.asList(shops), shown(child(discover, SearchShopResultFragment.class).getView(), R.id.listSearchResult));
        List<ApiServer.Call> searches = app.server.calls("merchant/v1/search");
        assertTrue(searches.get(searches.size() - 1).body.contains("\"cityCode\":\"" + code + "\""));
    }

    /** Opens a drop-down filter and taps its rows in turn. */
    private void pick(View header, String... rows) {
        // After the click, idle lets the popup show before the latest popup window is taken.
        header.performClick();
        idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // Rows are clicked in the order given, which is how a two-level menu is walked: the outer
        // row first, then the inner one.
        for (String row : rows) click(menu.getContentView(), row);
        app.settle();
    }

    /** Taps the list row or tag that shows this text. */
    private static void click(View root, String text) {
        // The view that shows the text is often not clickable itself. The loop climbs to the
        // nearest ancestor with a click listener, such as the list row, and clicks that.
        idle();
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View root, String text) {
        // Fails with the missing text in the message when no view shows it.
        View found = AppDriver.findText(root, text);
        assertNotNull("nothing shows \"" + text + "\"", found);
        return found;
    }

    /** The texts of the shown views with this id, in order. */
    private static List<String> texts(android.app.Activity screen, int id) {
        // Collects in depth-first order, so the result follows the on-screen order of the view
        // tree.
        idle();
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A hidden view is skipped together with its whole subtree, so titles inside a gone
        // section are never counted.
        if (!v.isShown()) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** The names of the shops, doctors or goods a result list holds. */
    private static List<String> shown(View root, int listId) {
        // Reads the adapter's data, not the drawn rows, so items scrolled off screen still count.
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The bean type picks the name getter. Any item that is neither a merchant nor a
            // doctor is treated as GoodsBean.
            if (item instanceof MerChantBean) out.add(((MerChantBean) item).getMerchant_name());
            else if (item instanceof DoctorBean) out.add(((DoctorBean) item).getReal_mame());
            else out.add(((GoodsBean) item).getName());
        }
        return out;
    }

    /** Scrolls a list to its end and pulls it up, as a person asks for the next page. */
    private void pullUp(RecyclerView list) {
        // Scrolls to the last item first, so the gesture happens at the end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        // The gesture goes to the list's parent, which handles the pull.
        View refresh = (View) list.getParent();
        // Down at the middle and 80% of the height. There are ten moves of 30 px every 10 ms, and
        // the up comes at 120 ms, 300 px higher. For example, a parent 1000 px high is pulled from
        // y 800 to y 500.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y - step * 30, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 300, 0));
        app.settle();
    }

    /** The address of the web page the app opened last. */
    private static String openedUrl() {
        // The web screen receives its address in the "url" extra of the intent that started it.
        return AppDriver.follow(H5Activity.class).getIntent().getStringExtra("url");
    }

    private static List<String> history() {
        // Search history is a JSON array of strings kept under "history_tag". The "[]" default
        // turns a missing key into an empty list.
        return Arrays.asList(new Gson().fromJson(KVUtil.instance.getString("history_tag", "[]"), String[].class));
    }

    /**
     * Builds the location fix that LocationClient.setLocation hands to the app: region code, city
     * name and coordinates.
     */
    private static BDLocation fix(String adCode, String city, double lat, double lng) {
        BDLocation location = new BDLocation();
        location.setAdCode(adCode);
        location.setCity(city);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static ServerState.Merchant copy(ServerState.Merchant m) {
        // A Gson round-trip makes a separate object, so changing the copy's id, name and sales
        // leaves the template as it was.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(m), ServerState.Merchant.class);
    }

    private static void idle() {
        // Runs the main looper for 50 ms of simulated time, enough for posted UI work such as
        // showing a popup or binding rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
