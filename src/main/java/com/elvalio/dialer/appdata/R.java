package com.elvalio.dialer.appdata;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int alphaImageBackgroundArray = 2130903043;
        public static int videoQuality = 2130903070;
    }

    public static final class color {
        private color() {
        }

        public static int textDrawableEndColor = 2131100581;
        public static int textDrawableStartColor = 2131100582;
        public static int textDrawableTextColor = 2131100583;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int standard_16 = 2131166149;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int brand_gray_circle = 2131231201;
        public static int contact_details_gradient = 2131231256;
        public static int ic_broken_file = 2131231597;
        public static int ic_chat = 2131231634;
        public static int ic_chat_clock = 2131231636;
        public static int ic_chat_delevered = 2131231637;
        public static int ic_chat_failed = 2131231638;
        public static int ic_chat_seen = 2131231641;
        public static int ic_chat_send = 2131231642;
        public static int ic_cross = 2131231667;
        public static int ic_fake_drawable_for_calculating_image_view_boundary_in_chat_bubble = 2131231696;
        public static int ic_folder_open_holo = 2131231704;
        public static int ic_group = 2131231710;
        public static int ic_logo = 2131231745;
        public static int ic_presence_transparant = 2131231819;
        public static int logo_with_bg = 2131231929;
        public static int person = 2131232029;
        public static int transparent_background_drwable = 2131232082;
    }

    public static final class string {
        private string() {
        }

        public static int _at_ = 2132082726;
        public static int add_new_number_to_your_phone_book = 2132082825;
        public static int all = 2132082907;
        public static int and = 2132082934;
        public static int app_name = 2132082956;
        public static int audio = 2132083000;
        public static int audio_recording_duration_too_small_to_send = 2132083002;
        public static int available = 2132083014;
        public static int away = 2132083018;
        public static int broadcast_list_created = 2132083076;
        public static int busy = 2132083085;
        public static int call = 2132083102;
        public static int chat_cleared = 2132083284;
        public static int chats = 2132083316;
        public static int cleared_messages = 2132083349;
        public static int cleared_zero_message = 2132083350;
        public static int compressing = 2132083388;
        public static int contact = 2132083418;
        public static int contact_permission_denied = 2132083445;
        public static int could_not_communicate_with_server = 2132083477;
        public static int defaultStatus = 2132083786;
        public static int deleted = 2132083811;
        public static int designationNotSet = 2132083820;
        public static int document = 2132083901;
        public static int edit_new_number = 2132083931;
        public static int email = 2132083937;
        public static int error_file_path_not_resolved = 2132084036;
        public static int error_no_sms_service = 2132084053;
        public static int error_response_from_server = 2132084079;
        public static int event = 2132084084;
        public static int file = 2132084192;
        public static int file_received = 2132084196;
        public static int file_sent = 2132084197;
        public static int gif = 2132084261;
        public static int groupChat = 2132084303;
        public static int group_call = 2132084309;
        public static int group_has_been_created = 2132084315;
        public static int image = 2132084389;
        public static int internal_storage = 2132084433;
        public static int invitationText = 2132084463;
        public static int lastOnline = 2132084498;
        public static int last_group_call_duration_was = 2132084501;
        public static int location = 2132084534;
        public static int location_request = 2132084540;
        public static int n_a = 2132084866;
        public static int noResponseFromServer = 2132084938;
        public static int no_compatible_app_found_to_perform_this_action = 2132084952;
        public static int number_has_been_changed = 2132085027;
        public static int officeNameNotSet = 2132085039;
        public static int offline = 2132085040;
        public static int ok = 2132085041;
        public static int online = 2132085052;
        public static int otp_verification_failed = 2132085079;
        public static int poll = 2132085190;
        public static int privacy_policy = 2132085208;
        public static int profile_modification_warning = 2132085221;
        public static int referral_title_text = 2132085322;
        public static int refund_policy = 2132085324;
        public static int request_failed = 2132085354;
        public static int server = 2132085507;
        public static int someone = 2132085599;
        public static int someone_has_added_someone_to_group = 2132085600;
        public static int someone_has_added_someone_to_panel = 2132085601;
        public static int someone_has_added_you_to_this_group = 2132085602;
        public static int someone_has_added_you_to_this_panel = 2132085603;
        public static int someone_has_changed_group_admin_panel = 2132085604;
        public static int someone_has_changed_group_image = 2132085605;
        public static int someone_has_changed_group_name = 2132085606;
        public static int someone_has_removed_someone_from_the_group = 2132085607;
        public static int someone_has_removed_someone_from_the_panel = 2132085608;
        public static int someone_has_removed_you_from_the_group = 2132085609;
        public static int someone_has_removed_you_from_this_panel = 2132085610;
        public static int someone_is_not_available_for_chat_and_app_call = 2132085611;
        public static int someone_left_group = 2132085612;
        public static int someone_left_panel = 2132085613;
        public static int someone_replaced_old_number_by_new_number = 2132085614;
        public static int somethingWentWrong = 2132085615;
        public static int sticker = 2132085650;
        public static int support = 2132085673;
        public static int system = 2132085690;
        public static int text_length_is_too_big = 2132085717;
        public static int to_this_group = 2132085779;
        public static int today_at_ = 2132085782;
        public static int unknown = 2132085846;
        public static int unsuccessful = 2132085863;
        public static int user_deleted = 2132085911;
        public static int video = 2132085950;
        public static int view_new_number_details = 2132085955;
        public static int voice_mail = 2132085960;
        public static int voicemail_only = 2132085965;
        public static int yesterday_at_ = 2132086011;
        public static int you = 2132086013;
        public static int you_ = 2132086020;
        public static int you_are_a_member = 2132086023;
        public static int you_have_added = 2132086028;
        public static int you_have_added_someone_to_this_group = 2132086029;
        public static int you_have_added_someone_to_this_panel = 2132086030;
        public static int you_have_changed_group_admin_panel = 2132086033;
        public static int you_have_changed_group_image = 2132086034;
        public static int you_have_changed_group_name = 2132086035;
        public static int you_have_left_the_group = 2132086037;
        public static int you_have_received_a_video_file = 2132086040;
        public static int you_have_received_a_voice_mail = 2132086041;
        public static int you_have_received_an_audio_file = 2132086042;
        public static int you_have_received_an_image_file = 2132086043;
        public static int you_have_removed_someone_from_group = 2132086046;
        public static int you_have_removed_someone_from_panel = 2132086047;
        public static int you_left_the_group = 2132086049;
        public static int you_left_this_panel = 2132086050;
        public static int you_shall_not_be_able_send_message_to_yourself = 2132086054;
    }
}
