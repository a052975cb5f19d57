/*
 * Declares integer result codes as public constants, each named after its own value. The codes run
 * from 30000 to 30021 and then from 30032 to 30058, so no code between 30022 and 30031 has a
 * constant. The class also repeats APP_NAME with the same "Jr" value as AppSettings.APP_NAME.
 */
package cyw.itwukai.com.jr.manager;

/**
 * 数据返回状态码的管理
 */
public class ResultCodes {
    /**
     * This is a separate constant from AppSettings.APP_NAME, so changing one literal does not
     * change the other.
     */
    public static final String APP_NAME = "Jr";
	/**
	 * Static final ints set from literals are compile-time constants. They can serve as switch
	 * case labels and are inlined into callers, which must be recompiled if a value changes.
	 */
	public static final int CODE_30000=30000;
	public static final int CODE_30001=30001;
	public static final int CODE_30002=30002;
	public static final int CODE_30003=30003;
	public static final int CODE_30004=30004;
	public static final int CODE_30005=30005;
	public static final int CODE_30006=30006;
	public static final int CODE_30007=30007;
	public static final int CODE_30008=30008;
	public static final int CODE_30009=30009;
	public static final int CODE_30010=30010;
	public static final int CODE_30011=30011;
	public static final int CODE_30012=30012;
	public static final int CODE_30013=30013;
	public static final int CODE_30014=30014;
	public static final int CODE_30015=30015;
	public static final int CODE_30016=30016;
	public static final int CODE_30017=30017;
	public static final int CODE_30018=30018;
	public static final int CODE_30019=30019;
	public static final int CODE_30020=30020;
	public static final int CODE_30021=30021;


	/**
	 * Numbering resumes here at 30032.
	 */
	public static final int CODE_30032=30032;
	public static final int CODE_30033=30033;
	public static final int CODE_30034=30034;

	public static final int CODE_30035=30035;
	public static final int CODE_30036=30036;
	public static final int CODE_30037=30037;
	public static final int CODE_30038=30038;
	public static final int CODE_30039=30039;
	public static final int CODE_30040=30040;
	public static final int CODE_30041=30041;
	public static final int CODE_30042=30042;
	public static final int CODE_30043=30043;
	public static final int CODE_30044=30044;
	public static final int CODE_30045=30045;
	public static final int CODE_30046=30046;
	public static final int CODE_30047=30047;
	public static final int CODE_30048=30048;
	public static final int CODE_30049=30049;
	public static final int CODE_30050=30050;
	public static final int CODE_30051=30051;
	public static final int CODE_30052=30052;
	public static final int CODE_30053=30053;
	public static final int CODE_30054=30054;
	public static final int CODE_30055=30055;
	public static final int CODE_30056=30056;
	public static final int CODE_30057=30057;
	public static final int CODE_30058=30058;

}
