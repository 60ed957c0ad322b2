/*
 * Holds integer resource identifiers grouped by kind: style ids, attribute ids, and styleable
 * arrays together with index constants into them. Each styleable array lists attribute ids, and
 * each index constant names a position in one array, so a value read by index maps back to a
 * specific attribute. For example, CoordinatorLayout holds the same numbers as AttrIds.keylines
 * and AttrIds.statusBarBackground at positions 0 and 1, matching CoordinatorLayout_keylines = 0
 * and CoordinatorLayout_statusBarBackground = 1.
 */
package app.resources;

public final class ResourceIds {

    /**
     * App styles
     */
    public static final class StyleIds {
        /**
         * Each constant is a plain int compared by value; the order of declarations carries no
         * meaning.
         */
        public static final int Widget_Compat_NotificationActionContainer = 2131689853;
        public static final int TextAppearance_Compat_Notification_Info = 2131689727;
        public static final int TextAppearance_Compat_Notification = 2131689726;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689729;
        public static final int TextAppearance_Compat_Notification_Time = 2131689732;
        public static final int Widget_Compat_NotificationActionText = 2131689854;
        public static final int TextAppearance_Compat_Notification_Title = 2131689734;
        public static final int Widget_Support_CoordinatorLayout = 2131689866;
    }

    /**
     * Attribute resource ids
     */
    public static final class AttrIds {
        /**
         * Every value here except coordinatorLayoutStyle also appears inside a StyleableIds array,
         * so changing one of them means changing the matching array entry too.
         */
        public static final int font = 2130903211;
        public static final int coordinatorLayoutStyle = 2130903169;
        public static final int fontStyle = 2130903219;
        public static final int fontProviderQuery = 2130903218;
        public static final int layout_behavior = 2130903254;
        public static final int fontWeight = 2130903220;
        public static final int fontProviderFetchStrategy = 2130903215;
        public static final int layout_anchor = 2130903252;
        public static final int statusBarBackground = 2130903347;
        public static final int fontProviderFetchTimeout = 2130903216;
        public static final int layout_insetEdge = 2130903258;
        public static final int fontProviderPackage = 2130903217;
        public static final int layout_dodgeInsetEdges = 2130903257;
        public static final int fontProviderCerts = 2130903214;
        public static final int keylines = 2130903249;
        public static final int layout_keyline = 2130903259;
        public static final int layout_anchorGravity = 2130903253;
        public static final int fontProviderAuthority = 2130903213;
    }

    /**
     * Styleable attribute arrays and the indices into them
     */
    public static final class StyleableIds {
        /**
         * Declared blank final and assigned in the static block below, which Java requires to set
         * each one exactly once during class initialisation.
         */
        public static final int CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor;
        public static final int[] CoordinatorLayout;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline;
        public static final int[] CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontWeight;
        public static final int[] FontFamily;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;

        static {
            // Indices 0 to 6 follow the order of CoordinatorLayout_Layout's seven entries. For
            // example, layout_anchor = 1 selects 2130903252, the value of AttrIds.layout_anchor.
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;
            // Array contents and index constants must change together; reordering either one would
            // make an index read a different attribute.
            CoordinatorLayout = new int[]{2130903249, 2130903347};
            // The first entry is not among AttrIds. The other six match AttrIds values and are
            // listed in ascending order.
            CoordinatorLayout_Layout = new int[]{16842931, 2130903252, 2130903253, 2130903254, 2130903257, 2130903258, 2130903259};
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            // Index 3, FontFamily_fontProviderFetchTimeout, lands on 2130903216, which equals
            // AttrIds.fontProviderFetchTimeout.
            FontFamily = new int[]{2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903218};
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_font = 3;
            FontFamilyFont_fontStyle = 4;
            FontFamilyFont_fontWeight = 5;
            // The first three entries are not among AttrIds and are indexed by the android_
            // constants. Positions 3 to 5 hold AttrIds.font, fontStyle and fontWeight.
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130903211, 2130903219, 2130903220};
        }
    }

}
