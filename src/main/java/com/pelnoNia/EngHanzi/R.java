package com.pelnoNia.EngHanzi;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int primaryTextColor=0x7f010001;
        public static final int secondaryTextColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int back=0x7f020001;
        public static final int headerbg=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int next_char=0x7f020004;
        public static final int prev_char=0x7f020005;
    }
    public static final class id {
        public static final int ad=0x7f050000;
        public static final int cantonese=0x7f050003;
        public static final int chinese=0x7f050001;
        public static final int chn=0x7f050009;
        public static final int eng=0x7f05000a;
        public static final int english=0x7f050004;
        public static final int mandarin=0x7f050002;
        public static final int nextBtn=0x7f050006;
        public static final int prevBtn=0x7f050005;
        public static final int simpbutton=0x7f050007;
        public static final int term=0x7f050008;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int info=0x7f030001;
        public static final int main=0x7f030002;
        public static final int result_item=0x7f030003;
        public static final int results=0x7f030004;
    }
    public static final class string {
        public static final int about=0x7f040004;
        public static final int app_name=0x7f040002;
        public static final int back=0x7f040003;
        public static final int dedicate=0x7f040007;
        public static final int disclaimer=0x7f040008;
        public static final int go=0x7f040001;
        public static final int instructions=0x7f040000;
        public static final int no_results=0x7f040005;
        public static final int simplified_button=0x7f040009;
        public static final int traditional_button=0x7f04000a;
        public static final int version=0x7f040006;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
    };
}
