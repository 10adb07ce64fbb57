/*
 * Maps subscriber classes to the EventBus handler methods they declare, so EventBus can find each
 * handler by method name and event type instead of scanning every method of a class by reflection
 * when an object registers. The static block fills one shared HashMap once, during class
 * initialization, with a SimpleSubscriberInfo per subscriber class. Each of those is built from
 * SubscriberMethodInfo entries that give a method name, its single event parameter type, the
 * delivery thread and, where given, a priority and sticky flag. After that the map is only read:
 * getSubscriberInfo answers EventBus's lookup for one class at a time and returns null for any
 * class not listed. An instance has effect once it is passed to EventBusBuilder.addIndex before
 * the bus is built.
 */
package cn.brarano.fhtcx;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Provides the single lookup that SubscriberInfoIndex requires. All data lives in the static map,
 * so every instance of this class returns the same entries, and creating more than one changes
 * nothing.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object, not by name or supertype. A subclass with no entry of its
     * own gets null here even when its superclass is listed. EventBus then reflects over that
     * subclass alone and moves on to the superclass, where this map's entry is used. The map is
     * written only through putIndex from the static block.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here because every put finishes during class initialization.
        // The JVM completes that before any thread can call getSubscriberInfo, and later calls
        // only read.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each putIndex call pairs one subscriber class with its handler list. The true passed
        // second is SimpleSubscriberInfo's shouldCheckSuperclass flag. Both handlers here use
        // ThreadMode.MAIN, so EventBus calls them on the Android main thread whichever thread
        // posted. A post that already comes from the main thread is delivered directly, inside the
        // post call.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.alarmclock.ui.AlarmClockSetActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        // The same method name and StatisticsEvent type recur in the alarm, drive and stop
        // statistics fragments below. Delivery goes by event type, so one posted StatisticsEvent
        // reaches every one of those fragments that is registered at that moment, not just the one
        // on screen. Any filtering has to happen inside the handlers.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.statistics.ui.StatisticsWeekFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent.class, ThreadMode.MAIN),
        }));

        // downLoadTrack and showTrackLocation use the two-argument SubscriberMethodInfo form,
        // which means ThreadMode.POSTING, priority 0 and not sticky. They run on whatever thread
        // posts the WatchTrackEvent, so a background post runs them off the main thread. Both take
        // the same type, so every WatchTrackEvent invokes both, and equal priority gives no
        // ordering between them.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.track.ui.WatchTrackActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("downLoadTrack", com.zendenor.mall.model.fht.watch.track.event.WatchTrackEvent.class),
            new SubscriberMethodInfo("showTrackLocation", com.zendenor.mall.model.fht.watch.track.event.WatchTrackEvent.class),
            new SubscriberMethodInfo("onEventSwitchAccountPersonalUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        // AddressEvent is also taken by CityActivity's closeThisActivityEvent and by several list
        // and edit screens below. A single AddressEvent post therefore fans out to all of them
        // that are registered at that moment, and any check for whether an event concerns this
        // screen has to happen inside onSelectCityEvent.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.userdcar.ui.UsedCarListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onSelectCarBrandEvent", com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent.class, ThreadMode.MAIN),
        }));

        // The name string must equal the declared method name exactly, because
        // SimpleSubscriberInfo looks the method up by name and parameter type. This class is
        // listed with updateWatchIsOnLine, while AlarmClockSetActivity and others are listed with
        // updateWatchIsOnLinie. Renaming either method means changing only that class's entry, and
        // a mismatch makes registering that class throw an EventBusException.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.ui.WatchHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLine", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true. When this fragment registers,
        // EventBus immediately hands it the latest SubscribeEvent sent with postSticky, if one is
        // still held, and then keeps delivering normal posts. The adapters' onEvent entries take
        // the same type at priority 1, so for one post on MAIN they are called before this
        // handler.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.opencity.ui.OpenCitySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // PaySuccessEvent goes to onEventClose here and in the other insurance and program screens
        // listed below. One post reaches every one of those objects that is still registered, not
        // only the topmost screen.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.car.ui.InsuranceCarBrandsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // getSelectAreaEvent on AddressEvent also appears for DeliveryAddressEditActivity. Each
        // class's entry is looked up against that class's own declared method, so the two must be
        // kept in step separately.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.my.ui.UserInfoEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectAreaEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.statistics.ui.StatisticsAlarmFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent.class, ThreadMode.MAIN),
        }));

        // This handler listens to the same AddressEvent type that the list and edit screens take,
        // so the selection that updates them reaches this closeThisActivityEvent in the same post.
        // All of these are priority 0, so the index sets no order among them.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.CityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        // With String as the event type, any String posted on the bus reaches this handler,
        // because EventBus matches on the parameter's class and not on what the text says. The
        // same onEvent(String) entry repeats for the other base.ui classes, so one String post
        // reaches every registered object of each of them.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseActivityCoordinator.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        // Two handlers take the same ProgramEvent type, so every ProgramEvent post invokes both
        // refreshProgramEvent and getProgramEvent on this fragment. EventBus never dispatches by
        // method name. The same pair is listed for ProgramRecommendFragment and
        // ProgramFirstChoiceFragment, so one post calls up to six methods across those fragments.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.program.ui.ProgramOptionalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
        }));

        // ScanQrEvent has this single subscriber in the index. A ScanQrEvent posted while no
        // DeviceBindingActivity is registered reaches no indexed handler, and EventBus by default
        // then posts a NoSubscriberEvent instead.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.device.ui.DeviceBindingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSetQrCodeEvent", com.zendenor.mall.model.fht.device.mgr.ScanQrEvent.class, ThreadMode.MAIN),
        }));

        // The three handlers take three distinct event types, so each post calls one of them on
        // this activity, unless one of these types extends another. OpenCityEvent goes to
        // getSelectOpenCityOrProvinceEvent, OpenCompanyEvent to getSelectCompanyEvent and
        // PaySuccessEvent to onEventClose.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.ui.InsuranceOwnerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectOpenCityOrProvinceEvent", com.zendenor.mall.model.insurance.opencity.event.OpenCityEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectCompanyEvent", com.zendenor.mall.model.insurance.opencompany.mgr.OpenCompanyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        // Priority 1 with sticky true: registering this adapter immediately replays the last
        // sticky SubscribeEvent. For a normal post, it is served before the priority-0
        // onActivitySubscribeEvent handlers of the search fragments, since all of them run on MAIN
        // and EventBus orders subscriptions by priority within a thread mode.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarSeriesAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // The city and car-model selections arrive as separate types, AddressEvent and
        // CarBrandSeriesModelEvent. Each post therefore calls only the matching handler here,
        // while still reaching the other registered listeners of that type.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleExaminedAddEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectCarBrandSeriesModelEvent", com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent.class, ThreadMode.MAIN),
        }));

        // onEventSwitchAccountPersonalUser and onEventSwitchAccountCompanyUser both take
        // LoginEvent, so every LoginEvent calls both. Deciding which account case applies is left
        // to the handler bodies. The online-state and location handlers each take their own event
        // type.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.navigation.ui.WatchOnlineNavigationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSwitchAccountPersonalUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSwitchAccountCompanyUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateWatchGpsLocation", com.zendenor.mall.model.bdonline.mina.event.WatchDeviceGpsLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateWatchBaseStationLocation", com.zendenor.mall.model.bdonline.mina.event.WatchDeviceBaseStationLocationEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.CityAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // ContactsEvent here is the same type that ContactsActivity's closeThisActivityEvent and
        // PhoneBookEditActivity's onSelectContact take. A contact pick therefore reaches this
        // activity and also closes the contacts screen in the same post.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact", com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectAreaEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.contacts.ui.ContactsAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleTrialAddEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        // The same updateWatchIsOnLinie and WatchAnswerInstructions pair is repeated for several
        // watch screens. One UpdateDeviceOnlineStateEvent or WatchAnswerMessageEvent updates every
        // such screen that is registered, not only the one in front.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.ui.WatchCallPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.program.ui.ProgramRecommendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
        }));

        // DeliveryAddressEvent appears only here in the index, so getDeliveryAddressEvent is its
        // sole indexed receiver. The event only has an effect while this activity is registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.ui.InsuranceTransferActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getDeliveryAddressEvent", com.zendenor.mall.model.insurance.delivery.mgr.DeliveryAddressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarDisplacementAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarModelsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.washcar.ui.WashCarListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        // startNavigation takes WatchNavigationFragmentsEvent, the same type as the two show
        // handlers of WatchNavigationFragments. One such post calls all three methods on whichever
        // of these objects are registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.navigation.ui.WatchNavigationEmulatorFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("startNavigation", com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarBrandsAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.phonebook.ui.PhoneBookAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.ui.InsuranceQuoteActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.AreaAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.setting.ui.SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSwitchAccountPersonalUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyEvent", com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.statistics.ui.StatisticsDriveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent.class, ThreadMode.MAIN),
        }));

        // As in WatchTrackActivity, the two TrackEvent handlers use POSTING. They run
        // synchronously on the posting thread, and both are called for every TrackEvent.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.track.ui.BdOnlineTrackFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("downLoadTrack", com.zendenor.mall.model.bdonline.track.event.TrackEvent.class),
            new SubscriberMethodInfo("showTrackLocation", com.zendenor.mall.model.bdonline.track.event.TrackEvent.class),
            new SubscriberMethodInfo("onEventSwitchAccountPersonalUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.userdcar.ui.UsedCarAddEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSelectCarBrandSeriesModelEvent", com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getSelectLicensePlatePlaceEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        // LoginEvent is taken by many classes here, including account-switch handlers and this
        // onEventClose. One LoginEvent post therefore both switches account views and calls every
        // registered onEventClose that takes LoginEvent.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.navigation.ui.WatchFragmentsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.opencity.ui.OpenCityActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseActivityCoordinatorSearch.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseActivityElevationNo.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        // GPS and base-station locations come as two separate event types, so each handler
        // receives only its own kind of fix. The online-state handler keeps the
        // updateWatchIsOnLinie spelling, which must match this class's method.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.navigation.ui.WatchStreetMapNavigationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateWatchGpsLocation", com.zendenor.mall.model.bdonline.mina.event.WatchDeviceGpsLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateWatchBaseStationLocation", com.zendenor.mall.model.bdonline.mina.event.WatchDeviceBaseStationLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.AreaActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.ProvinceSampleAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // BdOnlineLocationFragmentsEvent also drives the two show handlers of
        // BdOnlineLocationFragments. A single post can both switch the shown fragment and start
        // navigation here if both objects are registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.navigation.ui.BdEmulatorNavigationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("startNavigation", com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent.class, ThreadMode.MAIN),
        }));

        // hasHideView is sticky at priority 1 on SubscribeEvent, so it also receives the last
        // sticky SubscribeEvent as soon as CarBrandsActivity registers. closeThisActivityEvent
        // reacts to the same CarBrandSeriesModelEvent that the edit screens use to receive the
        // chosen car.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarBrandsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("hasHideView", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.sos.ui.WatchSosPhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineNavigationFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSwitchAccountPersonalUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSwitchAccountCompanyUser", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarGpsLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarBaseStationLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent.class, ThreadMode.MAIN),
        }));

        // onEventSelectProvince and onEventSelectCar both take ViolationEvent, so every
        // ViolationEvent post invokes both methods. Telling a province pick from a car pick is
        // left to their bodies.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.violation.ui.ViolationQueryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventSelectProvince", com.zendenor.mall.model.fht.violation.event.ViolationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventSelectCar", com.zendenor.mall.model.fht.violation.event.ViolationEvent.class, ThreadMode.MAIN),
        }));

        // Unlike the statistics fragments, this getSeleteDateEvent takes java.lang.String. It
        // receives every String posted on the bus, the same posts that the base classes'
        // onEvent(String) handlers get.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.statistics.ui.StatisticsStopInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.device.ui.DeviceModifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.program.ui.ProgramHomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.contacts.ui.ContactsSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Both show handlers take BdOnlineLocationFragmentsEvent, so one post calls both methods
        // in turn, with no priority order between them. Which fragment ends up shown depends on
        // their bodies.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineLocationFragments.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showBdOnlineLocationRealTimeFragment", com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showBdOnlineLocationRealEmulatorFragment", com.zendenor.mall.model.bdonline.navigation.event.BdOnlineLocationFragmentsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.navigation.ui.BdStreetMapNavigationActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateCarIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarGpsLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarBaseStationLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.ProvinceSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarModelsAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.CitySearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onActivitySubscribeEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Same String handler shape as BaseActivity and the other base.ui classes. A subclass
        // registered with EventBus picks this entry up when the finder reaches this superclass in
        // its hierarchy walk.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseAppWebFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleTrialListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.phonebook.ui.PhoneBookEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectContact", com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.ui.InsuranceCarSmallActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.vehicleinspection.ui.VehicleExaminedListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.camera.ui.set.ui.CameraLightBulbActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", com.zendenor.mall.model.fht.camera.ui.set.event.CameraSetEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseAppFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        // The sticky, priority-1 SubscribeEvent listener shape is shared with the adapters. A
        // ScanActivity registered after a postSticky of SubscribeEvent still receives that event
        // at once.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.scan.ui.ScanActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // Same pattern as BdOnlineLocationFragments: both show handlers take
        // WatchNavigationFragmentsEvent and are called together on every post of that type.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.navigation.ui.WatchNavigationFragments.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showWatchOnlineFragment", com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("showWatchOnlineLocationRealEmulatorFragment", com.zendenor.mall.model.fht.watch.navigation.event.WatchNavigationFragmentsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.alarmclock.ui.AlarmClockAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLine", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.roadrescue.ui.RoadRescueActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSelectCityEvent", com.zendenor.mall.model.fht.address.mgr.AddressEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.opencity.ui.OpenCityAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.contacts.ui.ContactsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.contacts.mgr.ContactsEvent.class, ThreadMode.MAIN),
        }));

        // Another watch screen with the updateWatchIsOnLinie spelling. The string must match
        // WatchVoiceInfoActivity's own declared method, not the updateWatchIsOnLine form used by
        // WatchHomeFragment and WatchMyFragment.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.ui.WatchVoiceInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.camera.ui.set.ui.CameraLightBulbTimeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarBrandsHotAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        // DeviceAlarmEvent appears only here, so onEventAlarm is the only indexed receiver for
        // device alarms. onEventClose shares LoginEvent with the other screens that close on login
        // changes.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.navigation.ui.BdOnlineFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.bdonline.login.event.LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventAlarm", com.zendenor.mall.model.bdonline.mina.event.DeviceAlarmEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.finddevice.ui.FindDeviceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLinie", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
        }));

        // ProvinceSampleEvent appears only in this entry, so closeThisActivityEvent is its sole
        // indexed receiver.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.address.ui.ProvinceSampleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.address.mgr.ProvinceSampleEvent.class, ThreadMode.MAIN),
        }));

        // This activity closes on CarBrandSeriesModelEvent and also holds a sticky priority-1
        // SubscribeEvent handler. Registering it therefore replays the last sticky SubscribeEvent
        // before any later post arrives.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarSeriesActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeThisActivityEvent", com.zendenor.mall.model.fht.cars.event.CarBrandSeriesModelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.ui.InsuranceCarLargeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.cars.ui.CarBrandsSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.base.ui.BaseActivityCoordinatorHorizontalBanner.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", java.lang.String.class, ThreadMode.MAIN),
        }));

        // Only the car location handlers are listed here, with no online-state handler. An
        // UpdateDeviceOnlineStateEvent does not reach this fragment through the index.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.car.ui.BdOnlineCarStatusDynamicsInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateCarGpsLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceGpsLocationEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("updateCarBaseStationLocation", com.zendenor.mall.model.bdonline.mina.event.BdDeviceBaseStationLocationEvent.class, ThreadMode.MAIN),
        }));

        // onModifyEvent shares DeviceModifyEvent with SettingActivity and CameraModifyActivity, so
        // one device-modify post refreshes all three when registered.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.watch.ui.WatchMyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateWatchIsOnLine", com.zendenor.mall.model.bdonline.mina.event.UpdateDeviceOnlineStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("WatchAnswerInstructions", com.zendenor.mall.model.bdonline.mina.event.WatchAnswerMessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onModifyEvent", com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.delivery.ui.DeliveryAddressAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", com.zendenor.mall.model.fht.dropdownmenu.mgr.SubscribeEvent.class, ThreadMode.MAIN, 1, true),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.bdonline.statistics.ui.StatisticsStopFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getSeleteDateEvent", com.zendenor.mall.model.bdonline.statistics.event.StatisticsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.fht.camera.ui.set.ui.CameraModifyActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onModifyEvent", com.zendenor.mall.model.fht.device.mgr.DeviceModifyEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.program.ui.ProgramFirstChoiceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("getProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramEvent.class, ThreadMode.MAIN),
        }));

        // getProgramEvent here takes ProgramOptionEvent, not the ProgramEvent of the same-named
        // fragment methods. The lookup uses name and type together, so the type here must stay
        // ProgramOptionEvent. ProgramEvent posts do not reach this method unless ProgramEvent is a
        // subtype of ProgramOptionEvent.
        putIndex(new SimpleSubscriberInfo(com.zendenor.mall.model.insurance.program.ui.ProgramEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("getProgramEvent", com.zendenor.mall.model.insurance.program.mgr.ProgramOptionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventClose", com.zendenor.mall.model.insurance.mgr.PaySuccessEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys the entry by info.getSubscriberClass(). HashMap.put replaces any earlier value for that
     * key, so if a class were listed twice only its last entry's handlers would be found. All
     * handlers of one class belong in a single SimpleSubscriberInfo. This method is private and
     * called only from the static block.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus's method finder calls this for each class in a subscriber's hierarchy while
     * collecting handlers on register. A non-null result supplies the handler list, and null makes
     * the finder fall back to reflection for that one class. The finder caches its result per
     * subscriber class, so this mostly runs on a class's first registration.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // An exact-class lookup; HashMap.get returns null for an unlisted class, and for a null
        // argument it returns null instead of throwing.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what the map returned, so the result equals info in every case. An
        // absent class yields null, which the finder reads as not indexed.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
