/*
 * Builds a lookup table, once for each instance, from bare Android permission names and library
 * names to SdkEntry records, and answers single-key queries against it. The table is filled inside
 * the field initializer, which runs during construction. Every entry's category and description
 * text is therefore resolved from string resources through AppData at that moment. Permission keys
 * are grouped by the category resource passed in (dangerous, normal or signature_or_privileged),
 * and library keys use the unknown category. After construction nothing in the class writes to the
 * map again. find is the only read path, and it returns null for any key the table does not hold.
 */
package app.scan2;

import java.util.HashMap;
import java.util.Map;

import org.lanrano.updatemkavach.R;
import org.lanrano.updatemkavach.app.AppData;

/**
 * Each instance builds its own map, so creating several registries repeats every resource lookup
 * below. Holding one instance and reusing it avoids that cost. Construction requires
 * AppData.getInstance() to be usable, because the field initializer dereferences its result for
 * every entry. If it returned null, the constructor would throw NullPointerException before find
 * could ever be called.
 */
public class PermissionRegistry {
    // Permission names and ad library names mapped to their category and description text.
    private final Map<String, SdkEntry> entries = new HashMap<String, SdkEntry>(){{

        // Each entry passes its key again as the first constructor argument, the resolved category
        // text as the second and the resolved description text as the third. Throughout this first
        // block the second argument is R.string.dangerous, so every key here yields an entry
        // carrying that category text.
        put("ACCEPT_HANDOVER", new SdkEntry("ACCEPT_HANDOVER", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.accept_handover)));
        // Description resource names cannot be derived from the key by one rule. Here
        // ACCESS_BACKGROUND_LOCATION uses background_location, the next entry uses
        // network_location_wifi1, and most others in this block add an _1 suffix. Each new entry
        // must therefore name its resource explicitly.
        put("ACCESS_BACKGROUND_LOCATION", new SdkEntry("ACCESS_BACKGROUND_LOCATION", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.background_location)));
        put("ACCESS_COARSE_LOCATION", new SdkEntry("ACCESS_COARSE_LOCATION", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.network_location_wifi1)));
        // getString resolves against the Resources configuration that is current when this line
        // runs, so the stored text is in the locale active at construction. A later locale change
        // does not alter the entries of an existing instance; a new registry has to be built to
        // pick up the new text.
        put("ACCESS_FINE_LOCATION", new SdkEntry("ACCESS_FINE_LOCATION", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.access_fine_location_1)));
        put("ACCESS_MEDIA_LOCATION", new SdkEntry("ACCESS_MEDIA_LOCATION", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.access_media_location_1)));
        // Every put performs two getString calls, each starting again from AppData.getInstance().
        // The full table thus costs two resource lookups per entry, all made on the thread that
        // constructs the registry.
        put("ACTIVITY_RECOGNITION", new SdkEntry("ACTIVITY_RECOGNITION", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.activity_recognition_1)));
        put("ADD_VOICEMAIL", new SdkEntry("ADD_VOICEMAIL", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.add_voicemail_1)));
        put("ANSWER_PHONE_CALLS", new SdkEntry("ANSWER_PHONE_CALLS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.answer_phone_calls_1)));
        put("BODY_SENSORS", new SdkEntry("BODY_SENSORS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.body_sensors_1)));
        put("CALL_PHONE", new SdkEntry("CALL_PHONE", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.call_phone_1)));
        // Keys are exact, case-sensitive match targets. find("CAMERA") returns this entry, while
        // find("camera") or find("android.permission.CAMERA") returns null. Callers must reduce a
        // manifest permission to its bare upper-case suffix before looking it up.
        put("CAMERA", new SdkEntry("CAMERA", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.camera_1)));
        // GET_ACCOUNTS and GET_ACCOUNTS_PRIVILEGED are distinct keys in different blocks, and
        // matching is never by prefix. find("GET_ACCOUNTS") therefore always returns this
        // dangerous-category entry, never the privileged one.
        put("GET_ACCOUNTS", new SdkEntry("GET_ACCOUNTS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.get_accounts_1)));
        put("PROCESS_OUTGOING_CALLS", new SdkEntry("PROCESS_OUTGOING_CALLS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.process_outgoing_calls_1)));
        put("READ_CALENDAR", new SdkEntry("READ_CALENDAR", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_calendar_1)));
        put("READ_CALL_LOG", new SdkEntry("READ_CALL_LOG", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_call_log_1)));
        put("READ_CONTACTS", new SdkEntry("READ_CONTACTS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_contacts_1)));
        // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE sit in this dangerous block, while
        // MANAGE_EXTERNAL_STORAGE is placed with signature_or_privileged. A lookup returns
        // whatever category the single entry for that key was given. No fallback or inheritance
        // exists between blocks.
        put("READ_EXTERNAL_STORAGE", new SdkEntry("READ_EXTERNAL_STORAGE", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_external_storage_1)));
        put("READ_PHONE_NUMBERS", new SdkEntry("READ_PHONE_NUMBERS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_phone_numbers_1)));
        put("READ_PHONE_STATE", new SdkEntry("READ_PHONE_STATE", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_phone_state_1)));
        put("READ_SMS", new SdkEntry("READ_SMS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.read_sms_1)));
        put("RECEIVE_MMS", new SdkEntry("RECEIVE_MMS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.receive_mms_1)));
        put("RECEIVE_SMS", new SdkEntry("RECEIVE_SMS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.receive_sms_1)));
        put("RECEIVE_WAP_PUSH", new SdkEntry("RECEIVE_WAP_PUSH", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.receive_wap_push_1)));
        put("RECORD_AUDIO", new SdkEntry("RECORD_AUDIO", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.record_audio_1)));
        put("SEND_SMS", new SdkEntry("SEND_SMS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.send_sms_1)));
        put("USE_SIP", new SdkEntry("USE_SIP", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.use_sip_1)));
        put("WRITE_CALENDAR", new SdkEntry("WRITE_CALENDAR", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.write_calendar_1)));
        put("WRITE_CALL_LOG", new SdkEntry("WRITE_CALL_LOG", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.write_call_log_1)));
        put("WRITE_CONTACTS", new SdkEntry("WRITE_CONTACTS", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.write_contacts_1)));
        // If a key were added a second time in any block, HashMap.put would silently replace the
        // earlier SdkEntry. The last put for a key would then decide both its category and its
        // description.
        put("WRITE_EXTERNAL_STORAGE", new SdkEntry("WRITE_EXTERNAL_STORAGE", AppData.getInstance().getResources().getString(R.string.dangerous), AppData.getInstance().getResources().getString(R.string.write_external_storage_1)));


        // From here the second argument switches to R.string.normal. The blank lines between
        // blocks mean nothing to the map, so moving an entry between blocks changes its category
        // only through that argument.
        put("ACCESS_LOCATION_EXTRA_COMMANDS", new SdkEntry("ACCESS_LOCATION_EXTRA_COMMANDS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.access_location_extra_commands_1)));
        put("ACCESS_NETWORK_STATE", new SdkEntry("ACCESS_NETWORK_STATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.access_network_state_1)));
        put("ACCESS_NOTIFICATION_POLICY", new SdkEntry("ACCESS_NOTIFICATION_POLICY", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.access_notification_policy_1)));
        put("ACCESS_WIFI_STATE", new SdkEntry("ACCESS_WIFI_STATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.access_wifi_state_1)));
        put("BLUETOOTH", new SdkEntry("BLUETOOTH", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.bluetooth_1)));
        put("BLUETOOTH_ADMIN", new SdkEntry("BLUETOOTH_ADMIN", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.bluetooth_admin_1)));
        put("BROADCAST_STICKY", new SdkEntry("BROADCAST_STICKY", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.broadcast_sticky_1)));
        put("CALL_COMPANION_APP", new SdkEntry("CALL_COMPANION_APP", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.call_companion_app_1)));
        put("CHANGE_NETWORK_STATE", new SdkEntry("CHANGE_NETWORK_STATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.change_network_state_1)));
        put("CHANGE_WIFI_MULTICAST_STATE", new SdkEntry("CHANGE_WIFI_MULTICAST_STATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.change_wifi_multicast_state_1)));
        put("CHANGE_WIFI_STATE", new SdkEntry("CHANGE_WIFI_STATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.change_wifi_state_1)));
        put("DISABLE_KEYGUARD", new SdkEntry("DISABLE_KEYGUARD", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.disable_keyguard_1)));
        put("EXPAND_STATUS_BAR", new SdkEntry("EXPAND_STATUS_BAR", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.expand_status_bar_1)));
        put("FOREGROUND_SERVICE", new SdkEntry("FOREGROUND_SERVICE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.foreground_service_1)));
        put("GET_PACKAGE_SIZE", new SdkEntry("GET_PACKAGE_SIZE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.get_package_size_1)));
        put("INSTALL_SHORTCUT", new SdkEntry("INSTALL_SHORTCUT", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.install_shortcut_1)));
        // INTERNET, like every key in this block, matches only in this exact spelling. A caller
        // holding a lower-case or prefixed form gets null from find rather than a normal-category
        // entry.
        put("INTERNET", new SdkEntry("INTERNET", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.internet_1)));
        put("KILL_BACKGROUND_PROCESSES", new SdkEntry("KILL_BACKGROUND_PROCESSES", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.kill_background_processes_1)));
        put("MANAGE_OWN_CALLS", new SdkEntry("MANAGE_OWN_CALLS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.manage_own_calls_1)));
        put("MODIFY_AUDIO_SETTINGS", new SdkEntry("MODIFY_AUDIO_SETTINGS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.modify_audio_settings_1)));
        put("NFC", new SdkEntry("NFC", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.nfc_1)));
        put("NFC_PREFERRED_PAYMENT_INFO", new SdkEntry("NFC_PREFERRED_PAYMENT_INFO", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.nfc_preferred_payment_info_1)));
        put("NFC_TRANSACTION_EVENT", new SdkEntry("NFC_TRANSACTION_EVENT", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.nfc_transaction_event_1)));
        put("QUERY_ALL_PACKAGES", new SdkEntry("QUERY_ALL_PACKAGES", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.query_all_packages_1)));
        put("READ_SYNC_SETTINGS", new SdkEntry("READ_SYNC_SETTINGS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.read_sync_settings_1)));
        put("READ_SYNC_STATS", new SdkEntry("READ_SYNC_STATS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.read_sync_stats_1)));
        put("RECEIVE_BOOT_COMPLETED", new SdkEntry("RECEIVE_BOOT_COMPLETED", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.receive_boot_completed_1)));
        put("REORDER_TASKS", new SdkEntry("REORDER_TASKS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.reorder_tasks_1)));
        put("REQUEST_COMPANION_RUN_IN_BACKGROUND", new SdkEntry("REQUEST_COMPANION_RUN_IN_BACKGROUND", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.request_companion_run_in_background_1)));
        put("REQUEST_COMPANION_USE_DATA_IN_BACKGROUND", new SdkEntry("REQUEST_COMPANION_USE_DATA_IN_BACKGROUND", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.request_companion_use_data_in_background_1)));
        put("REQUEST_DELETE_PACKAGES", new SdkEntry("REQUEST_DELETE_PACKAGES", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.request_delete_packages_1)));
        put("REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", new SdkEntry("REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.request_ignore_battery_optimizations_1)));
        put("REQUEST_PASSWORD_COMPLEXITY", new SdkEntry("REQUEST_PASSWORD_COMPLEXITY", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.request_password_complexity_1)));
        put("SET_ALARM", new SdkEntry("SET_ALARM", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.set_alarm_1)));
        put("SET_WALLPAPER", new SdkEntry("SET_WALLPAPER", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.set_wallpaper_1)));
        put("SET_WALLPAPER_HINTS", new SdkEntry("SET_WALLPAPER_HINTS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.set_wallpaper_hints_1)));
        put("TRANSMIT_IR", new SdkEntry("TRANSMIT_IR", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.transmit_ir_1)));
        put("USE_BIOMETRIC", new SdkEntry("USE_BIOMETRIC", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.use_biometric_1)));
        put("USE_FINGERPRINT", new SdkEntry("USE_FINGERPRINT", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.use_fingerprint_1)));
        put("USE_FULL_SCREEN_INTENT", new SdkEntry("USE_FULL_SCREEN_INTENT", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.use_full_screen_intent_1)));
        put("VIBRATE", new SdkEntry("VIBRATE", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.vibrate_1)));
        put("WAKE_LOCK", new SdkEntry("WAKE_LOCK", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.wake_lock_1)));
        put("WRITE_SYNC_SETTINGS", new SdkEntry("WRITE_SYNC_SETTINGS", AppData.getInstance().getResources().getString(R.string.normal), AppData.getInstance().getResources().getString(R.string.write_sync_settings_1)));

        // The third block passes R.string.signature_or_privileged as the category. Its description
        // resources carry no _1 suffix, unlike most of the dangerous and normal entries above.
        put("BATTERY_STATS", new SdkEntry("BATTERY_STATS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.battery_stats)));
        // BIND_ keys are plain strings to the map, with no prefix grouping or wildcard.
        // find("BIND_") or any other partial name returns null rather than one of these entries.
        put("BIND_ACCESSIBILITY_SERVICE", new SdkEntry("BIND_ACCESSIBILITY_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_accessibility_service)));
        put("BIND_AUTOFILL_SERVICE", new SdkEntry("BIND_AUTOFILL_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_autofill_service)));
        put("BIND_CALL_REDIRECTION_SERVICE", new SdkEntry("BIND_CALL_REDIRECTION_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_call_redirection_service)));
        put("BIND_CARRIER_MESSAGING_CLIENT_SERVICE", new SdkEntry("BIND_CARRIER_MESSAGING_CLIENT_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_carrier_messaging_client_service)));
        put("BIND_CARRIER_SERVICES", new SdkEntry("BIND_CARRIER_SERVICES", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_carrier_services)));
        put("BIND_CHOOSER_TARGET_SERVICE", new SdkEntry("BIND_CHOOSER_TARGET_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_chooser_target_service)));
        put("BIND_CONDITION_PROVIDER_SERVICE", new SdkEntry("BIND_CONDITION_PROVIDER_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_condition_provider_service)));
        put("BIND_DEVICE_ADMIN", new SdkEntry("BIND_DEVICE_ADMIN", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_device_admin)));
        put("BIND_DREAM_SERVICE", new SdkEntry("BIND_DREAM_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_dream_service)));
        put("BIND_INCALL_SERVICE", new SdkEntry("BIND_INCALL_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_incall_service)));
        put("BIND_INPUT_METHOD", new SdkEntry("BIND_INPUT_METHOD", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_input_method)));
        put("BIND_MIDI_DEVICE_SERVICE", new SdkEntry("BIND_MIDI_DEVICE_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_midi_device_service)));
        put("BIND_NFC_SERVICE", new SdkEntry("BIND_NFC_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_nfc_service)));
        put("BIND_NOTIFICATION_LISTENER_SERVICE", new SdkEntry("BIND_NOTIFICATION_LISTENER_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_notification_listener_service)));
        put("BIND_PRINT_SERVICE", new SdkEntry("BIND_PRINT_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_print_service)));
        put("BIND_QUICK_ACCESS_WALLET_SERVICE", new SdkEntry("BIND_QUICK_ACCESS_WALLET_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_quick_access_wallet_service)));
        put("BIND_REMOTEVIEWS", new SdkEntry("BIND_REMOTEVIEWS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_remoteviews)));
        put("BIND_SCREENING_SERVICE", new SdkEntry("BIND_SCREENING_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_screening_service)));
        put("BIND_TELECOM_CONNECTION_SERVICE", new SdkEntry("BIND_TELECOM_CONNECTION_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_telecom_connection_service)));
        put("BIND_TEXT_SERVICE", new SdkEntry("BIND_TEXT_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_text_service)));
        put("BIND_TV_INPUT", new SdkEntry("BIND_TV_INPUT", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_tv_input)));
        put("BIND_VISUAL_VOICEMAIL_SERVICE", new SdkEntry("BIND_VISUAL_VOICEMAIL_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_visual_voicemail_service)));
        put("BIND_VOICE_INTERACTION", new SdkEntry("BIND_VOICE_INTERACTION", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_voice_interaction)));
        put("BIND_VPN_SERVICE", new SdkEntry("BIND_VPN_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_vpn_service)));
        put("BIND_VR_LISTENER_SERVICE", new SdkEntry("BIND_VR_LISTENER_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_vr_listener_service)));
        put("BIND_WALLPAPER", new SdkEntry("BIND_WALLPAPER", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.bind_wallpaper)));
        put("CHANGE_CONFIGURATION", new SdkEntry("CHANGE_CONFIGURATION", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.change_configuration)));
        put("CLEAR_APP_CACHE", new SdkEntry("CLEAR_APP_CACHE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.clear_app_cache)));
        put("DELETE_CACHE_FILES", new SdkEntry("DELETE_CACHE_FILES", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.delete_cache_files)));
        put("GET_ACCOUNTS_PRIVILEGED", new SdkEntry("GET_ACCOUNTS_PRIVILEGED", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.get_accounts_privileged)));
        put("GLOBAL_SEARCH", new SdkEntry("GLOBAL_SEARCH", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.global_search)));
        put("INSTANT_APP_FOREGROUND_SERVICE", new SdkEntry("INSTANT_APP_FOREGROUND_SERVICE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.instant_app_foreground_service)));
        put("LOADER_USAGE_STATS", new SdkEntry("LOADER_USAGE_STATS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.loader_usage_stats)));
        put("MANAGE_EXTERNAL_STORAGE", new SdkEntry("MANAGE_EXTERNAL_STORAGE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.manage_external_storage)));
        put("PACKAGE_USAGE_STATS", new SdkEntry("PACKAGE_USAGE_STATS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.package_usage_stats)));
        // ADD_VOICEMAIL is listed in the dangerous block, while READ_VOICEMAIL and WRITE_VOICEMAIL
        // are given signature_or_privileged. Names that look related do not share a category
        // unless each entry passes the same resource.
        put("READ_VOICEMAIL", new SdkEntry("READ_VOICEMAIL", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.read_voicemail)));
        put("REQUEST_INSTALL_PACKAGES", new SdkEntry("REQUEST_INSTALL_PACKAGES", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.request_install_packages)));
        put("SMS_FINANCIAL_TRANSACTIONS", new SdkEntry("SMS_FINANCIAL_TRANSACTIONS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.sms_financial_transactions)));
        put("START_VIEW_PERMISSION_USAGE", new SdkEntry("START_VIEW_PERMISSION_USAGE", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.start_view_permission_usage)));
        put("SYSTEM_ALERT_WINDOW", new SdkEntry("SYSTEM_ALERT_WINDOW", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.system_alert_window)));
        put("WRITE_SETTINGS", new SdkEntry("WRITE_SETTINGS", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.write_settings)));
        // This is the last permission entry. The keys that follow are library names held in the
        // same map and read by the same find. If a permission name and a library name ever
        // coincided, the later put would overwrite the earlier one.
        put("WRITE_VOICEMAIL", new SdkEntry("WRITE_VOICEMAIL", AppData.getInstance().getResources().getString(R.string.signature_or_privileged), AppData.getInstance().getResources().getString(R.string.write_voicemail)));





        // Empty key: the app uses no third-party library.
        put("", new SdkEntry("", AppData.getInstance().getResources().getString(R.string.not_use_third_pary), ""));
        // Library entries pass R.string.unknown as the category argument. Their keys are
        // mixed-case spellings matched exactly as written: find("AdMob") returns this entry, while
        // find("admob") returns null.
        put("AdMob", new SdkEntry("AdMob", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.admob_1)));
        // AdMob and AdMobService are separate keys with separate description resources. A caller
        // that finds both gets two distinct entries, and neither key is matched through the other
        // as a prefix.
        put("AdMobService", new SdkEntry("AdMobService", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.admobservice_1)));
        put("MoPub", new SdkEntry("MoPub", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.mopub_1)));
        put("Amazon", new SdkEntry("Amazon", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.amazon_1)));
        put("Tad", new SdkEntry("Tad", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.tad_1)));
        put("Adam", new SdkEntry("Adam", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.adam_1)));
        put("Dawin", new SdkEntry("Dawin", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.dawin_1)));
        put("Adlib", new SdkEntry("Adlib", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.adlib_1)));
        put("AppLift", new SdkEntry("AppLift", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.applift_1)));
        put("TapJoy", new SdkEntry("TapJoy", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.tapjoy_1)));
        put("MillennialMedia", new SdkEntry("MillennialMedia", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.millennialmedia_1)));
        put("AppFlood", new SdkEntry("AppFlood", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appflood_1)));
        put("ShallWeAd", new SdkEntry("ShallWeAd", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.shallwead_1)));
        put("Mojise", new SdkEntry("Mojise", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.mojise_1)));
        put("AirPush", new SdkEntry("AirPush", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.airpush_1)));
        put("LeadBolt", new SdkEntry("LeadBolt", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.leadbolt_1)));
        put("Moolah", new SdkEntry("Moolah", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.moolah_1)));
        put("Applovin", new SdkEntry("AppLovin", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.applovin_1)));
        put("Appboy", new SdkEntry("Appboy", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        // Keys may contain spaces, as this one does. find performs no trimming or normalization,
        // so "FacebookAds" and "Facebook Ads " both return null; only the exact string with one
        // inner space matches.
        put("Facebook Ads", new SdkEntry("Facebook Ads", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.facebook_ads_1)));
        put("Digital Turbine", new SdkEntry("Digital Turbine", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("MobClix", new SdkEntry("MobClix", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("ChartBoost", new SdkEntry("ChartBoost", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdWhirl", new SdkEntry("AdWhirl", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("SponsorPay", new SdkEntry("SponsorPay", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("MobFox", new SdkEntry("MobFox", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AppBrain", new SdkEntry("AppBrain", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdMarvel", new SdkEntry("AdMarvel", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Adfonic", new SdkEntry("Adfonic", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("GetJar", new SdkEntry("GetJar", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("ZestAdz", new SdkEntry("ZestAdz", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Smaato", new SdkEntry("Smaato", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("YouMi", new SdkEntry("YouMi", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdColony", new SdkEntry("AdColony", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("RevMob", new SdkEntry("RevMob", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Mediba", new SdkEntry("Mediba", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("WiYun", new SdkEntry("WiYun", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AirAd", new SdkEntry("AirAd", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdModa", new SdkEntry("AdModa", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("InMobi", new SdkEntry("InMobi", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.inmobi_1)));
        put("AdsMogo", new SdkEntry("AdsMogo", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdFlex", new SdkEntry("AdFlex", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AdWo", new SdkEntry("AdWo", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("DoMob", new SdkEntry("DoMob", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Kuguo", new SdkEntry("Kuguo", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("WooBoo", new SdkEntry("WooBoo", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Batmobi", new SdkEntry("Batmobi", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Mobclick", new SdkEntry("Mobclick", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AppAd", new SdkEntry("AppAd", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("AppsGeyser", new SdkEntry("AppsGeyser", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        put("Flurry", new SdkEntry("Flurry", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));
        // This is the final library entry. The closing braces below end the anonymous initializer,
        // and after that point nothing in this class writes to the map.
        put("Taboola", new SdkEntry("Taboola", AppData.getInstance().getResources().getString(R.string.unknown), AppData.getInstance().getResources().getString(R.string.appboy_1)));


    }};

    /**
     * Returns the SdkEntry stored for key, or null when the table has no such key. Permission
     * names and library names share one map, so either kind can be passed. A null key is accepted:
     * HashMap allows null lookups, and because no null key is ever put, containsKey(null) is false
     * and the method returns null rather than throwing.
     */
    public SdkEntry find(String key) {
        // The containsKey guard handles the absent case explicitly. Every stored value is a
        // freshly constructed SdkEntry and never null, so get alone would give the same answer
        // here. Both steps read a map that nothing changes after construction, so the key cannot
        // disappear between them.
        if (entries.containsKey(key)) {
            // HashMap.get hands back the very object held in the map, not a copy. Two finds with
            // the same key therefore return the identical instance for the life of this registry.
            return entries.get(key);
        }
        // Callers must check for null, because any key outside the table reaches this line. For
        // example, find("MANAGE_DOCUMENTS") returns null, since no put for that name appears
        // above.
        return null;
    }
}
