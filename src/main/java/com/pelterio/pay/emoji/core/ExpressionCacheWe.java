/*
 * Holds a fixed set of face tags and the drawable resource each one stands for. Six public arrays
 * list the tag strings in pages of 21 slots. A static block fills emojiMap from those arrays when
 * the class is loaded, so the table is complete before any caller can read it. Each key is the
 * whole tag, including its [face] and [_face] wrappers, which is the exact text the transform
 * engine's pattern matches and then looks up through getAllExpressionTable. getPageTitle supplies
 * a single title string for the set.
 */
package com.pelterio.pay.emoji.core;

import com.pelterio.pay.R;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so the class is used without creating instances, and the arrays and the
 * map are shared by every caller.
 */
public class ExpressionCacheWe {
    /**
     * Every full page has 21 slots: the first 20 hold tags numbered in order and the last holds an
     * empty string. Slot i of page p holds the tag numbered 20*(p-1)+i+1, so page_1[0] is 001 and
     * page_1[19] is 020.
     */
    public static final String[] page_1 = new String[]{"[face]zydl001[_face]",
            "[face]zydl002[_face]", "[face]zydl003[_face]", "[face]zydl004[_face]",
            "[face]zydl005[_face]", "[face]zydl006[_face]", "[face]zydl007[_face]",
            "[face]zydl008[_face]", "[face]zydl009[_face]", "[face]zydl010[_face]",
            "[face]zydl011[_face]", "[face]zydl012[_face]", "[face]zydl013[_face]",
            "[face]zydl014[_face]", "[face]zydl015[_face]", "[face]zydl016[_face]",
            "[face]zydl017[_face]", "[face]zydl018[_face]", "[face]zydl019[_face]", "[face]zydl020[_face]", ""};

    public static final String[] page_2 = new String[]{"[face]zydl021[_face]",
            "[face]zydl022[_face]", "[face]zydl023[_face]", "[face]zydl024[_face]",
            "[face]zydl025[_face]", "[face]zydl026[_face]", "[face]zydl027[_face]",
            "[face]zydl028[_face]", "[face]zydl029[_face]", "[face]zydl030[_face]",
            "[face]zydl031[_face]", "[face]zydl032[_face]", "[face]zydl033[_face]",
            "[face]zydl034[_face]", "[face]zydl035[_face]", "[face]zydl036[_face]",
            "[face]zydl037[_face]", "[face]zydl038[_face]", "[face]zydl039[_face]", "[face]zydl040[_face]", ""};

    /**
     * The same rule gives page_3[4] the number 41+4 = 045.
     */
    public static final String[] page_3 = new String[]{"[face]zydl041[_face]",
            "[face]zydl042[_face]", "[face]zydl043[_face]", "[face]zydl044[_face]",
            "[face]zydl045[_face]", "[face]zydl046[_face]", "[face]zydl047[_face]",
            "[face]zydl048[_face]", "[face]zydl049[_face]", "[face]zydl050[_face]",
            "[face]zydl051[_face]", "[face]zydl052[_face]", "[face]zydl053[_face]",
            "[face]zydl054[_face]", "[face]zydl055[_face]", "[face]zydl056[_face]",
            "[face]zydl057[_face]", "[face]zydl058[_face]", "[face]zydl059[_face]", "[face]zydl060[_face]", ""};

    public static final String[] page_4 = new String[]{"[face]zydl061[_face]",
            "[face]zydl062[_face]", "[face]zydl063[_face]", "[face]zydl064[_face]",
            "[face]zydl065[_face]", "[face]zydl066[_face]", "[face]zydl067[_face]",
            "[face]zydl068[_face]", "[face]zydl069[_face]", "[face]zydl070[_face]",
            "[face]zydl071[_face]", "[face]zydl072[_face]", "[face]zydl073[_face]",
            "[face]zydl074[_face]", "[face]zydl075[_face]", "[face]zydl076[_face]",
            "[face]zydl077[_face]", "[face]zydl078[_face]", "[face]zydl079[_face]", "[face]zydl080[_face]", ""};

    public static final String[] page_5 = new String[]{"[face]zydl081[_face]",
            "[face]zydl082[_face]", "[face]zydl083[_face]", "[face]zydl084[_face]",
            "[face]zydl085[_face]", "[face]zydl086[_face]", "[face]zydl087[_face]",
            "[face]zydl088[_face]", "[face]zydl089[_face]", "[face]zydl090[_face]",
            "[face]zydl091[_face]", "[face]zydl092[_face]", "[face]zydl093[_face]",
            "[face]zydl094[_face]", "[face]zydl095[_face]", "[face]zydl096[_face]",
            "[face]zydl097[_face]", "[face]zydl098[_face]", "[face]zydl099[_face]", "[face]zydl100[_face]", ""};

    /**
     * The last page holds only six tags, 101 to 105 and zydlsmile, and pads the rest of its 21
     * slots with empty strings. None of the empty strings is put into emojiMap, so looking one up
     * returns null.
     */
    public static final String[] page_6 = new String[]{"[face]zydl101[_face]",
            "[face]zydl102[_face]", "[face]zydl103[_face]", "[face]zydl104[_face]",
            "[face]zydl105[_face]", "[face]zydlsmile[_face]",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    /**
     * Maps each full tag string to its R.drawable id. It is a plain HashMap that is filled only by
     * the static block below. It is public and can be reached directly as well as through
     * getAllExpressionTable.
     */
    public static Map<String, Integer> emojiMap = new HashMap<String, Integer>();
    static {
         // Static initializers run in textual order, and this block reads the page arrays, so
         // those arrays must stay declared above it. Slot 20 of every page is skipped, so the
         // empty strings get no entry.
         emojiMap.put(page_1[0], R.drawable.zydl001);
         emojiMap.put(page_1[1], R.drawable.zydl002);
         emojiMap.put(page_1[2], R.drawable.zydl003);
         emojiMap.put(page_1[3], R.drawable.zydl004);
         emojiMap.put(page_1[4], R.drawable.zydl005);
         emojiMap.put(page_1[5], R.drawable.zydl006);
         emojiMap.put(page_1[6], R.drawable.zydl007);
         emojiMap.put(page_1[7], R.drawable.zydl008);
         emojiMap.put(page_1[8], R.drawable.zydl009);
         emojiMap.put(page_1[9], R.drawable.zydl010);
         emojiMap.put(page_1[10], R.drawable.zydl011);
         emojiMap.put(page_1[11], R.drawable.zydl012);
         emojiMap.put(page_1[12], R.drawable.zydl013);
         emojiMap.put(page_1[13], R.drawable.zydl014);
         emojiMap.put(page_1[14], R.drawable.zydl015);
         emojiMap.put(page_1[15], R.drawable.zydl016);
         emojiMap.put(page_1[16], R.drawable.zydl017);
         emojiMap.put(page_1[17], R.drawable.zydl018);
         emojiMap.put(page_1[18], R.drawable.zydl019);
         emojiMap.put(page_1[19], R.drawable.zydl020);

         // page_2[i] maps to the drawable numbered 21+i, e.g. page_2[9] to zydl030.
         emojiMap.put(page_2[0], R.drawable.zydl021);
         emojiMap.put(page_2[1], R.drawable.zydl022);
         emojiMap.put(page_2[2], R.drawable.zydl023);
         emojiMap.put(page_2[3], R.drawable.zydl024);
         emojiMap.put(page_2[4], R.drawable.zydl025);
         emojiMap.put(page_2[5], R.drawable.zydl026);
         emojiMap.put(page_2[6], R.drawable.zydl027);
         emojiMap.put(page_2[7], R.drawable.zydl028);
         emojiMap.put(page_2[8], R.drawable.zydl029);
         emojiMap.put(page_2[9], R.drawable.zydl030);
         emojiMap.put(page_2[10], R.drawable.zydl031);
         emojiMap.put(page_2[11], R.drawable.zydl032);
         emojiMap.put(page_2[12], R.drawable.zydl033);
         emojiMap.put(page_2[13], R.drawable.zydl034);
         emojiMap.put(page_2[14], R.drawable.zydl035);
         emojiMap.put(page_2[15], R.drawable.zydl036);
         emojiMap.put(page_2[16], R.drawable.zydl037);
         emojiMap.put(page_2[17], R.drawable.zydl038);
         emojiMap.put(page_2[18], R.drawable.zydl039);
         emojiMap.put(page_2[19], R.drawable.zydl040);

         // page_3[i] maps to the drawable numbered 41+i, e.g. page_3[4] to zydl045.
         emojiMap.put(page_3[0], R.drawable.zydl041);
         emojiMap.put(page_3[1], R.drawable.zydl042);
         emojiMap.put(page_3[2], R.drawable.zydl043);
         emojiMap.put(page_3[3], R.drawable.zydl044);
         emojiMap.put(page_3[4], R.drawable.zydl045);
         emojiMap.put(page_3[5], R.drawable.zydl046);
         emojiMap.put(page_3[6], R.drawable.zydl047);
         emojiMap.put(page_3[7], R.drawable.zydl048);
         emojiMap.put(page_3[8], R.drawable.zydl049);
         emojiMap.put(page_3[9], R.drawable.zydl050);
         emojiMap.put(page_3[10], R.drawable.zydl051);
         emojiMap.put(page_3[11], R.drawable.zydl052);
         emojiMap.put(page_3[12], R.drawable.zydl053);
         emojiMap.put(page_3[13], R.drawable.zydl054);
         emojiMap.put(page_3[14], R.drawable.zydl055);
         emojiMap.put(page_3[15], R.drawable.zydl056);
         emojiMap.put(page_3[16], R.drawable.zydl057);
         emojiMap.put(page_3[17], R.drawable.zydl058);
         emojiMap.put(page_3[18], R.drawable.zydl059);
         emojiMap.put(page_3[19], R.drawable.zydl060);

         emojiMap.put(page_4[0], R.drawable.zydl061);
         emojiMap.put(page_4[1], R.drawable.zydl062);
         emojiMap.put(page_4[2], R.drawable.zydl063);
         emojiMap.put(page_4[3], R.drawable.zydl064);
         emojiMap.put(page_4[4], R.drawable.zydl065);
         emojiMap.put(page_4[5], R.drawable.zydl066);
         emojiMap.put(page_4[6], R.drawable.zydl067);
         emojiMap.put(page_4[7], R.drawable.zydl068);
         emojiMap.put(page_4[8], R.drawable.zydl069);
         emojiMap.put(page_4[9], R.drawable.zydl070);
         emojiMap.put(page_4[10], R.drawable.zydl071);
         emojiMap.put(page_4[11], R.drawable.zydl072);
         emojiMap.put(page_4[12], R.drawable.zydl073);
         emojiMap.put(page_4[13], R.drawable.zydl074);
         emojiMap.put(page_4[14], R.drawable.zydl075);
         emojiMap.put(page_4[15], R.drawable.zydl076);
         emojiMap.put(page_4[16], R.drawable.zydl077);
         emojiMap.put(page_4[17], R.drawable.zydl078);
         emojiMap.put(page_4[18], R.drawable.zydl079);
         emojiMap.put(page_4[19], R.drawable.zydl080);

        // Page 5 ends the numbered run at zydl100 with page_5[19].
        emojiMap.put(page_5[0], R.drawable.zydl081);
        emojiMap.put(page_5[1], R.drawable.zydl082);
        emojiMap.put(page_5[2], R.drawable.zydl083);
        emojiMap.put(page_5[3], R.drawable.zydl084);
        emojiMap.put(page_5[4], R.drawable.zydl085);
        emojiMap.put(page_5[5], R.drawable.zydl086);
        emojiMap.put(page_5[6], R.drawable.zydl087);
        emojiMap.put(page_5[7], R.drawable.zydl088);
        emojiMap.put(page_5[8], R.drawable.zydl089);
        emojiMap.put(page_5[9], R.drawable.zydl090);
        emojiMap.put(page_5[10], R.drawable.zydl091);
        emojiMap.put(page_5[11], R.drawable.zydl092);
        emojiMap.put(page_5[12], R.drawable.zydl093);
        emojiMap.put(page_5[13], R.drawable.zydl094);
        emojiMap.put(page_5[14], R.drawable.zydl095);
        emojiMap.put(page_5[15], R.drawable.zydl096);
        emojiMap.put(page_5[16], R.drawable.zydl097);
        emojiMap.put(page_5[17], R.drawable.zydl098);
        emojiMap.put(page_5[18], R.drawable.zydl099);
        emojiMap.put(page_5[19], R.drawable.zydl100);

        // Only the first six slots of page_6 are mapped. Slot 5 breaks the numeric pattern and
        // maps to zydlsmile rather than zydl106.
        emojiMap.put(page_6[0], R.drawable.zydl101);
        emojiMap.put(page_6[1], R.drawable.zydl102);
        emojiMap.put(page_6[2], R.drawable.zydl103);
        emojiMap.put(page_6[3], R.drawable.zydl104);
        emojiMap.put(page_6[4], R.drawable.zydl105);
        emojiMap.put(page_6[5], R.drawable.zydlsmile);
    }

    /**
     * Cached title array. It stays null until the first getPageTitle call.
     */
    private static String[] pageTitle;
    /**
     * Builds a one-element array holding a fixed title on the first call and returns that same
     * array on every later call. A change a caller makes to its element is therefore seen by later
     * callers.
     */
    public static String[] getPageTitle(){
        if(pageTitle == null)
            pageTitle = new String[]{"表情"};
        return pageTitle;
    }

    /**
     * Returns emojiMap itself rather than a copy, so the engine and any other caller read, and
     * could change, the one shared table. A lookup for an empty string or for a tag outside the
     * listed pages returns null.
     */
    public static Map<String, Integer> getAllExpressionTable() {
        return emojiMap;
    }
}
