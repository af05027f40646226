package app.country;

import com.hbb20.x;
import com.solnetro.base.util.Country;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.res.DrawableIds;

/**
 * Country table built once, when the class is first initialized. Every list and map below is
 * filled in the static block and holds the same Country objects. A field changed through one
 * lookup is therefore seen through all the others.
 */
public final class CountryData {
    /**
     * Ends up sorted by name. countryNames holds the same names in the same order, so index i in
     * one list matches index i in the other.
     */
    public static final ArrayList countries;
    public static final ArrayList countryNames;
    /**
     * Keyed by dialing code without the plus sign. Where several entries share a code, only the
     * one that sorts last by name is kept. For example, "1" maps to United States, not Canada, and
     * "44" maps to United Kingdom.
     */
    public static final HashMap byDialingCode;
    /**
     * Each two-letter code is stored twice, in upper and lower case, so both "us" and "US" find a
     * match. Mixed case such as "Us" finds nothing.
     */
    public static final HashMap byIsoCode;
    /**
     * Keyed by the three-letter code that the runtime's Locale data gives for each two-letter
     * code.
     */
    public static final HashMap byIso3Code;
    /**
     * Keyed by the exact name as written in the list, so lookups are case-sensitive.
     */
    public static final HashMap byName;
    static {
        countries = new ArrayList();
        countryNames = new ArrayList();
        byDialingCode = new HashMap();
        byIsoCode = new HashMap();
        byIso3Code = new HashMap();
        byName = new HashMap();

        // The order of entries here does not matter, because the list is re-sorted by name below.
        // The values are read back as name, two-letter code, dialing code and flag id. Flag ids
        // need not be unique: Mayotte and Reunion both use the France flag.
        countries.add(new Country("Afghanistan", "AF", "93", x.flag_afghanistan));
        countries.add(new Country("Albania", "AL", "355", x.flag_albania));
        countries.add(new Country("Algeria", "DZ", "213", x.flag_algeria));
        // Codes inside the "1" numbering plan include the area code. That makes "1684" a separate
        // key from "1", so these entries never collide with Canada or United States.
        countries.add(new Country("American Samoa", "AS", "1684", x.flag_american_samoa));
        countries.add(new Country("Andorra", "AD", "376", x.flag_andorra));
        countries.add(new Country("Angola", "AO", "244", x.flag_angola));
        countries.add(new Country("Anguilla", "AI", "264", x.flag_anguilla));
        countries.add(new Country("Antigua and Barbuda", "AG", "1268", x.flag_antigua_and_barbuda));
        countries.add(new Country("Argentina", "AR", "54", x.flag_argentina));
        countries.add(new Country("Armenia", "AM", "374", x.flag_armenia));
        countries.add(new Country("Aruba", "AW", "297", x.flag_aruba));
        countries.add(new Country("Australia", "AU", "61", x.flag_australia));
        countries.add(new Country("Austria", "AT", "43", x.flag_austria));
        countries.add(new Country("Azerbaijan", "AZ", "994", x.flag_azerbaijan));
        countries.add(new Country("Bahamas", "BS", "1242", x.flag_bahamas));
        countries.add(new Country("Bahrain", "BH", "973", x.flag_bahrain));
        countries.add(new Country("Bangladesh", "BD", "880", x.flag_bangladesh));
        countries.add(new Country("Barbados", "BB", "1246", x.flag_barbados));
        countries.add(new Country("Belarus", "BY", "375", x.flag_belarus));
        countries.add(new Country("Belgium", "BE", "32", x.flag_belgium));
        countries.add(new Country("Belize", "BZ", "501", x.flag_belize));
        countries.add(new Country("Benin", "BJ", "229", x.flag_benin));
        countries.add(new Country("Bermuda", "BM", "1441", x.flag_bermuda));
        countries.add(new Country("Bhutan", "BT", "975", x.flag_bhutan));
        countries.add(new Country("Bolivia", "BO", "591", x.flag_bolivia));
        // This flag id comes from DrawableIds rather than x. Both end up in the same flag field.
        countries.add(new Country("Bonaire, Sint Eustatius and Saba", "BQ", "599", DrawableIds.flag_bonaire_sint_eustatius_and_saba));
        countries.add(new Country("Bosnia and Herzegovina", "BA", "387", x.flag_bosnia));
        countries.add(new Country("Botswana", "BW", "267", x.flag_botswana));
        countries.add(new Country("Brazil", "BR", "55", x.flag_brazil));
        countries.add(new Country("British Indian Ocean Territory", "IO", "246", x.flag_british_indian_ocean_territory));
        countries.add(new Country("British Virgina Islands", "VG", "1284", x.flag_british_virgin_islands));
        countries.add(new Country("Brunei", "BN", "673", x.flag_brunei));
        countries.add(new Country("Bulgaria", "BG", "359", x.flag_bulgaria));
        countries.add(new Country("Burkina Faso", "BF", "226", x.flag_burkina_faso));
        countries.add(new Country("Burundi", "BI", "257", x.flag_burundi));
        countries.add(new Country("Cambodia", "KH", "855", x.flag_cambodia));
        countries.add(new Country("Cameroon", "CM", "237", x.flag_cameroon));
        // Canada and United States share "1". After sorting, United States comes second and owns
        // the byDialingCode entry.
        countries.add(new Country("Canada", "CA", "1", x.flag_canada));
        countries.add(new Country("Cape Verde", "CV", "238", x.flag_cape_verde));
        countries.add(new Country("Cayman Islands", "KY", "1345", x.flag_cayman_islands));
        countries.add(new Country("Central African Republic", "CF", "236", x.flag_central_african_republic));
        countries.add(new Country("Chad", "TD", "235", x.flag_chad));
        countries.add(new Country("Chile", "CL", "56", x.flag_chile));
        countries.add(new Country("China", "CN", "86", x.flag_china));
        // Shares "61" with Australia. Christmas Island sorts later, so byDialingCode maps "61" to
        // it rather than to Australia.
        countries.add(new Country("Christmas Island", "CX", "61", x.flag_christmas_island));
        countries.add(new Country("Colombia", "CO", "57", x.flag_colombia));
        countries.add(new Country("Comoros", "KM", "269", x.flag_comoros));
        countries.add(new Country("Congo", "CG", "242", x.flag_republic_of_the_congo));
        countries.add(new Country("Cook Islands", "CK", "682", x.flag_cook_islands));
        countries.add(new Country("Costa Rica", "CR", "506", x.flag_costa_rica));
        countries.add(new Country("Croatia", "HR", "385", x.flag_croatia));
        countries.add(new Country("Cuba", "CU", "53", x.flag_cuba));
        // Shares "599" with Bonaire, Sint Eustatius and Saba. Curacao sorts later and takes that
        // key.
        countries.add(new Country("Curacao", "CW", "599", x.flag_curacao));
        countries.add(new Country("Cyprus", "CY", "357", x.flag_cyprus));
        countries.add(new Country("Czech Republic", "CZ", "420", x.flag_czech_republic));
        // Listed out of alphabetical order. The sort moves it between Costa Rica and Croatia,
        // because 'o' precedes 'z' in "Cz".
        countries.add(new Country("Cote d'Ivoire", "CI", "225", x.flag_cote_divoire));
        countries.add(new Country("Denmark", "DK", "45", x.flag_denmark));
        countries.add(new Country("Djibouti", "DJ", "253", x.flag_djibouti));
        countries.add(new Country("Dominica", "DM", "1767", x.flag_dominica));
        countries.add(new Country("Dominican Republic", "DO", "1809", x.flag_dominican_republic));
        countries.add(new Country("Ecuador", "EC", "593", x.flag_ecuador));
        countries.add(new Country("Egypt", "EG", "20", x.flag_egypt));
        countries.add(new Country("El Salvador", "SV", "503", x.flag_el_salvador));
        countries.add(new Country("Equatorial Guinea", "GQ", "240", x.flag_equatorial_guinea));
        countries.add(new Country("Eritrea", "ER", "291", x.flag_eritrea));
        countries.add(new Country("Estonia", "EE", "372", x.flag_estonia));
        countries.add(new Country("Ethiopia", "ET", "251", x.flag_ethiopia));
        countries.add(new Country("Falkland Islands", "FK", "500", x.flag_falkland_islands));
        countries.add(new Country("Faroe Islands", "FO", "298", x.flag_faroe_islands));
        countries.add(new Country("Fiji", "FJ", "679", x.flag_fiji));
        countries.add(new Country("Finland", "FI", "358", x.flag_finland));
        countries.add(new Country("France", "FR", "33", x.flag_france));
        countries.add(new Country("French Guiana", "GF", "594", x.flag_guyane));
        countries.add(new Country("French Polynesia", "PF", "689", x.flag_french_polynesia));
        countries.add(new Country("Gabon", "GA", "241", x.flag_gabon));
        countries.add(new Country("Gambia", "GM", "220", x.flag_gambia));
        countries.add(new Country("Georgia", "GE", "995", x.flag_georgia));
        countries.add(new Country("Germany", "DE", "49", x.flag_germany));
        countries.add(new Country("Ghana", "GH", "233", x.flag_ghana));
        countries.add(new Country("Gibraltar", "GI", "350", x.flag_gibraltar));
        countries.add(new Country("Greece", "GR", "30", x.flag_greece));
        countries.add(new Country("Greenland", "GL", "299", x.flag_greenland));
        countries.add(new Country("Grenada", "GD", "1473", x.flag_grenada));
        countries.add(new Country("Guadeloupe", "GP", "590", x.flag_guadeloupe));
        countries.add(new Country("Guam", "GU", "1671", x.flag_guam));
        countries.add(new Country("Guatemala", "GT", "502", x.flag_guatemala));
        // Guernsey, Isle Of Man and Jersey all share "44" with United Kingdom. United Kingdom
        // sorts last, so it keeps the byDialingCode entry.
        countries.add(new Country("Guernsey", "GG", "44", x.flag_guernsey));
        countries.add(new Country("Guinea", "GN", "224", x.flag_guinea));
        countries.add(new Country("Guinea-Bissau", "GW", "245", x.flag_guinea_bissau));
        countries.add(new Country("Guyana", "GY", "592", x.flag_guyana));
        countries.add(new Country("Haiti", "HT", "509", x.flag_haiti));
        countries.add(new Country("Honduras", "HN", "504", x.flag_honduras));
        countries.add(new Country("Hong Kong", "HK", "852", x.flag_hong_kong));
        countries.add(new Country("Hungary", "HU", "36", x.flag_hungary));
        countries.add(new Country("Iceland", "IS", "354", x.flag_iceland));
        countries.add(new Country("India", "IN", "91", x.flag_india));
        countries.add(new Country("Indonesia", "ID", "62", x.flag_indonesia));
        countries.add(new Country("Iran", "IR", "98", x.flag_iran));
        countries.add(new Country("Iraq", "IQ", "964", x.flag_iraq));
        countries.add(new Country("Ireland", "IE", "353", x.flag_ireland));
        countries.add(new Country("Isle Of Man", "IM", "44", x.flag_isleof_man));
        countries.add(new Country("Israel", "IL", "972", x.flag_israel));
        countries.add(new Country("Italy", "IT", "39", x.flag_italy));
        countries.add(new Country("Jamaica", "JM", "1876", x.flag_jamaica));
        countries.add(new Country("Japan", "JP", "81", x.flag_japan));
        countries.add(new Country("Jersey", "JE", "44", x.flag_jersey));
        countries.add(new Country("Jordan", "JO", "962", x.flag_jordan));
        // Kazakhstan and Russia share "7". byDialingCode maps "7" to Russia.
        countries.add(new Country("Kazakhstan", "KZ", "7", x.flag_kazakhstan));
        countries.add(new Country("Kenya", "KE", "254", x.flag_kenya));
        countries.add(new Country("Kiribati", "KI", "686", x.flag_kiribati));
        countries.add(new Country("Kuwait", "KW", "965", x.flag_kuwait));
        countries.add(new Country("Kyrgyzstan", "KG", "996", x.flag_kyrgyzstan));
        countries.add(new Country("Laos", "LA", "856", x.flag_laos));
        countries.add(new Country("Latvia", "LV", "371", x.flag_latvia));
        countries.add(new Country("Lebanon", "LB", "961", x.flag_lebanon));
        countries.add(new Country("Lesotho", "LS", "266", x.flag_lesotho));
        countries.add(new Country("Liberia", "LR", "231", x.flag_liberia));
        countries.add(new Country("Libya", "LY", "218", x.flag_libya));
        countries.add(new Country("Liechtenstein", "LI", "423", x.flag_liechtenstein));
        countries.add(new Country("Lithuania", "LT", "370", x.flag_lithuania));
        countries.add(new Country("Luxembourg", "LU", "352", x.flag_luxembourg));
        countries.add(new Country("Macao", "MO", "853", x.flag_macao));
        countries.add(new Country("Macedonia", "MK", "389", x.flag_macedonia));
        countries.add(new Country("Madagascar", "MG", "261", x.flag_madagascar));
        countries.add(new Country("Malawi", "MW", "265", x.flag_malawi));
        countries.add(new Country("Malaysia", "MY", "60", x.flag_malaysia));
        countries.add(new Country("Maldives", "MV", "960", x.flag_maldives));
        countries.add(new Country("Mali", "ML", "223", x.flag_mali));
        countries.add(new Country("Malta", "MT", "356", x.flag_malta));
        countries.add(new Country("Marshall Islands", "MH", "692", x.flag_marshall_islands));
        countries.add(new Country("Martinique", "MQ", "596", x.flag_martinique));
        countries.add(new Country("Mauritania", "MR", "222", x.flag_mauritania));
        countries.add(new Country("Mauritius", "MU", "230", x.flag_mauritius));
        countries.add(new Country("Mayotte", "YT", "262", x.flag_france));
        countries.add(new Country("Mexico", "MX", "52", x.flag_mexico));
        countries.add(new Country("Micronesia", "FM", "691", x.flag_micronesia));
        countries.add(new Country("Moldova", "MD", "373", x.flag_moldova));
        countries.add(new Country("Monaco", "MC", "377", x.flag_monaco));
        countries.add(new Country("Mongolia", "MN", "976", x.flag_mongolia));
        countries.add(new Country("Montenegro", "ME", "382", x.flag_of_montenegro));
        countries.add(new Country("Montserrat", "MS", "1664", x.flag_montserrat));
        countries.add(new Country("Morocco", "MA", "212", x.flag_morocco));
        countries.add(new Country("Mozambique", "MZ", "258", x.flag_mozambique));
        countries.add(new Country("Myanmar", "MM", "95", x.flag_myanmar));
        countries.add(new Country("Namibia", "NA", "264", x.flag_namibia));
        countries.add(new Country("Nauru", "NR", "674", x.flag_nauru));
        countries.add(new Country("Nepal", "NP", "977", x.flag_nepal));
        countries.add(new Country("Netherlands", "NL", "31", x.flag_netherlands));
        countries.add(new Country("New Caledonia", "NC", "687", x.flag_new_caledonia));
        countries.add(new Country("New Zealand", "NZ", "64", x.flag_new_zealand));
        countries.add(new Country("Nicaragua", "NI", "505", x.flag_nicaragua));
        countries.add(new Country("Niger", "NE", "227", x.flag_niger));
        countries.add(new Country("Nigeria", "NG", "234", x.flag_nigeria));
        countries.add(new Country("Niue", "NU", "683", x.flag_niue));
        countries.add(new Country("Norfolk Island", "NF", "672", x.flag_norfolk_island));
        countries.add(new Country("North Korea", "KP", "850", x.flag_north_korea));
        countries.add(new Country("Northern Mariana Islands", "MP", "1670", x.flag_northern_mariana_islands));
        countries.add(new Country("Norway", "NO", "47", x.flag_norway));
        countries.add(new Country("Oman", "OM", "968", x.flag_oman));
        countries.add(new Country("Pakistan", "PK", "92", x.flag_pakistan));
        countries.add(new Country("Palau", "PW", "680", x.flag_palau));
        countries.add(new Country("Palestine", "PS", "970", x.flag_palestine));
        countries.add(new Country("Panama", "PA", "507", x.flag_panama));
        countries.add(new Country("Papua New Guinea", "PG", "675", x.flag_papua_new_guinea));
        countries.add(new Country("Paraguay", "PY", "595", x.flag_paraguay));
        countries.add(new Country("Peru", "PE", "51", x.flag_peru));
        countries.add(new Country("Philippines", "PH", "63", x.flag_philippines));
        countries.add(new Country("Poland", "PL", "48", x.flag_poland));
        countries.add(new Country("Portugal", "PT", "351", x.flag_portugal));
        countries.add(new Country("Puerto Rico", "PR", "1787", x.flag_puerto_rico));
        countries.add(new Country("Qatar", "QA", "974", x.flag_qatar));
        // Shares "262" with Mayotte. Reunion sorts later and takes the key.
        countries.add(new Country("Reunion", "RE", "262", x.flag_france));
        countries.add(new Country("Romania", "RO", "40", x.flag_romania));
        countries.add(new Country("Russia", "RU", "7", x.flag_russian_federation));
        countries.add(new Country("Rwanda", "RW", "250", x.flag_rwanda));
        countries.add(new Country("Saint Barthelemy", "BL", "590", x.flag_saint_barthelemy));
        countries.add(new Country("Saint Helena", "SH", "290", x.flag_saint_helena));
        countries.add(new Country("Saint Kitts And Nevis", "KN", "869", x.flag_saint_kitts_and_nevis));
        countries.add(new Country("Saint Lucia", "LC", "758", x.flag_saint_lucia));
        // Guadeloupe, Saint Barthelemy and Saint Martin share "590". Saint Martin sorts last and
        // takes the key.
        countries.add(new Country("Saint Martin", "MF", "590", x.flag_saint_martin));
        countries.add(new Country("Saint Pierre And Miquelon", "PM", "508", x.flag_saint_pierre));
        countries.add(new Country("Saint Vincent And The Grenadines", "VC", "1784", x.flag_saint_vicent_and_the_grenadines));
        countries.add(new Country("Samoa", "WS", "685", x.flag_samoa));
        countries.add(new Country("San Marino", "SM", "378", x.flag_san_marino));
        countries.add(new Country("Sao Tome And Principe", "ST", "239", x.flag_sao_tome_and_principe));
        countries.add(new Country("Saudi Arabia", "SA", "966", x.flag_saudi_arabia));
        countries.add(new Country("Senegal", "SN", "221", x.flag_senegal));
        countries.add(new Country("Serbia", "RS", "381", x.flag_serbia));
        countries.add(new Country("Seychelles", "SC", "248", x.flag_seychelles));
        countries.add(new Country("Sierra Leone", "SL", "232", x.flag_sierra_leone));
        countries.add(new Country("Singapore", "SG", "65", x.flag_singapore));
        countries.add(new Country("Sint Maarten (Dutch part)", "SX", "1721", x.flag_sint_maarten));
        countries.add(new Country("Slovakia", "SK", "421", x.flag_slovakia));
        countries.add(new Country("Slovenia", "SI", "386", x.flag_slovenia));
        countries.add(new Country("Solomon Islands", "SB", "677", x.flag_soloman_islands));
        countries.add(new Country("Somalia", "SO", "252", x.flag_somalia));
        countries.add(new Country("South Africa", "ZA", "27", x.flag_south_africa));
        countries.add(new Country("South Korea", "KR", "82", x.flag_south_korea));
        countries.add(new Country("Spain", "ES", "34", x.flag_spain));
        countries.add(new Country("Sri Lanka", "LK", "94", x.flag_sri_lanka));
        countries.add(new Country("Sudan", "SD", "249", x.flag_sudan));
        countries.add(new Country("Suriname", "SR", "597", x.flag_suriname));
        // Shares both "47" and the Norway flag with Norway. It sorts later, so it takes the "47"
        // key.
        countries.add(new Country("Svalbard And Jan Mayen", "SJ", "47", x.flag_norway));
        countries.add(new Country("Swaziland", "SZ", "268", x.flag_swaziland));
        countries.add(new Country("Sweden", "SE", "46", x.flag_sweden));
        countries.add(new Country("Switzerland", "CH", "41", x.flag_switzerland));
        countries.add(new Country("Syria", "SY", "963", x.flag_syria));
        countries.add(new Country("Taiwan", "TW", "886", x.flag_taiwan));
        countries.add(new Country("Tajikistan", "TJ", "992", x.flag_tajikistan));
        countries.add(new Country("Tanzania", "TZ", "255", x.flag_tanzania));
        countries.add(new Country("Thailand", "TH", "66", x.flag_thailand));
        countries.add(new Country("The Democratic Republic Of Congo", "CD", "243", x.flag_democratic_republic_of_the_congo));
        countries.add(new Country("Timor-Leste", "TL", "670", x.flag_timor_leste));
        countries.add(new Country("Togo", "TG", "228", x.flag_togo));
        countries.add(new Country("Tokelau", "TK", "690", x.flag_tokelau));
        countries.add(new Country("Tonga", "TO", "676", x.flag_tonga));
        countries.add(new Country("Trinidad and Tobago", "TT", "1868", x.flag_trinidad_and_tobago));
        countries.add(new Country("Tunisia", "TN", "216", x.flag_tunisia));
        countries.add(new Country("Turkey", "TR", "90", x.flag_turkey));
        countries.add(new Country("Turkmenistan", "TM", "993", x.flag_turkmenistan));
        countries.add(new Country("Turks And Caicos Islands", "TC", "649", x.flag_turks_and_caicos_islands));
        countries.add(new Country("Tuvalu", "TV", "688", x.flag_tuvalu));
        countries.add(new Country("U.S. Virgin Islands", "VI", "1340", x.flag_us_virgin_islands));
        countries.add(new Country("Uganda", "UG", "256", x.flag_uganda));
        countries.add(new Country("Ukraine", "UA", "380", x.flag_ukraine));
        countries.add(new Country("United Arab Emirates", "AE", "971", x.flag_uae));
        countries.add(new Country("United Kingdom", "GB", "44", x.flag_united_kingdom));
        countries.add(new Country("United States", "US", "1", x.flag_united_states_of_america));
        countries.add(new Country("Uruguay", "UY", "598", x.flag_uruguay));
        countries.add(new Country("Uzbekistan", "UZ", "998", x.flag_uzbekistan));
        countries.add(new Country("Vanuatu", "VU", "678", x.flag_vanuatu));
        countries.add(new Country("Vatican", "VA", "379", x.flag_vatican_city));
        countries.add(new Country("Venezuela", "VE", "58", x.flag_venezuela));
        countries.add(new Country("Vietnam", "VN", "84", x.flag_vietnam));
        countries.add(new Country("Wallis And Futuna", "WF", "681", x.flag_wallis_and_futuna));
        // Shares "212" with Morocco. Western Sahara sorts later and takes the key.
        countries.add(new Country("Western Sahara", "EH", "212", DrawableIds.flag_western_sahara));
        countries.add(new Country("Yemen", "YE", "967", x.flag_yemen));
        countries.add(new Country("Zambia", "ZM", "260", x.flag_zambia));
        countries.add(new Country("Zimbabwe", "ZW", "263", x.flag_zimbabwe));

        // Runs before the sort, but order is irrelevant here because every two-letter code appears
        // only once. getISO3Country throws MissingResourceException for a region without a
        // three-letter code, which aborts class initialization. Any new entry must therefore use a
        // code the runtime knows.
        Iterator it = countries.iterator();
        while (it.hasNext()) {
            Country c = (Country) it.next();
            // The three-letter code is written into the Country object itself. Every other map
            // therefore sees it filled in from the start.
            c.isoCode3 = new Locale("", c.isoCode).getISO3Country();
            byIso3Code.put(c.isoCode3, c);
        }

        // Natural String order is case-sensitive and compares character codes. As a result, "U.S.
        // Virgin Islands" sorts before "Uganda", because '.' precedes 'g'. Changing this order
        // also changes which entry wins each shared dialing code.
        countries.sort(java.util.Comparator.comparing(new ValueExtractor(0)));
        // Entries are inserted in sorted order, so for a shared dialing code the last name
        // alphabetically overwrites the earlier ones. Two-letter codes and names are unique, so
        // byIsoCode and byName lose nothing.
        for (int i = 0; i < countries.size(); i++) {
            Country c = (Country) countries.get(i);
            byDialingCode.put(c.dialingCode, c);
            byIsoCode.put(c.isoCode.toLowerCase(), c);
            byIsoCode.put(c.isoCode.toUpperCase(), c);
            // countryNames is appended only here, after the sort, which keeps it aligned index for
            // index with countries.
            countryNames.add(c.name);
            byName.put(c.name, c);
        }
    }

}
