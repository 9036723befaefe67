package b4a.vrordinapro;

public final class R {
	public static final class drawable {
		public static final int calendar=0x7f020000;
		public static final int cope=0x7f020001;
		public static final int db=0x7f020002;
		public static final int delete=0x7f020003;
		public static final int exit=0x7f020004;
		public static final int fr_down=0x7f020005;
		public static final int fr_up=0x7f020006;
		public static final int icon=0x7f020007;
		public static final int impo=0x7f020008;
		public static final int inse=0x7f020009;
		public static final int invia=0x7f02000a;
		public static final int logop=0x7f02000b;
		public static final int meno=0x7f02000c;
		public static final int msg=0x7f02000d;
		public static final int old=0x7f02000e;
		public static final int pencil=0x7f02000f;
		public static final int piu=0x7f020010;
		public static final int prez=0x7f020011;
		public static final int printer=0x7f020012;
		public static final int prz=0x7f020013;
		public static final int richi=0x7f020014;
		public static final int segue=0x7f020015;
		public static final int snok=0x7f020016;
		public static final int sync=0x7f020017;
		public static final int table=0x7f020018;
		public static final int trat=0x7f020019;
		public static final int v=0x7f02001a;
		public static final int vc=0x7f02001b;
		public static final int vedi=0x7f02001c;
		public static final int vlf=0x7f02001d;
	}
	public static final class attr {
	}
}
