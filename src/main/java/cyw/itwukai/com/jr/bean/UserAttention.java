/*
 * A plain getter-and-setter record of a user entry with nickname, phone, avatar, real name, order
 * number, remark, status, title, creation time and level. Three getters, for nickName, phone and
 * attention, replace a null field with an empty string and store it, so after the first call the
 * field itself is no longer null. toString reads the fields directly and can show null for phone
 * or attention if their getters were never called.
 */
package cyw.itwukai.com.jr.bean;

public class UserAttention {
	/**
	 * A boxed Long, so id can be null, unlike userId, which is a primitive and defaults to 0.
	 */
	private Long id;
	private String nickName;//用户昵称
	private String phone;//用户手机
	private String avatarUrl;//用户头像路径
	private String realName;//用户真实姓名
	private String orderNo;//订单编号
	private String attention;//用户备注
	private long userId;//用户主键
	private int status;//用户状态
	private String title;
	private long createTime;
	private int level;//用户级别

	/**
	 * Stores all twelve arguments as given. A null string is kept until one of the three
	 * null-guarding getters reads it.
	 */
	public UserAttention(Long id, String nickName, String phone, String avatarUrl, String realName, String orderNo, String attention, long userId,
            int status, String title, long createTime, int level) {
        this.id = id;
        this.nickName = nickName;
        this.phone = phone;
        this.avatarUrl = avatarUrl;
        this.realName = realName;
        this.orderNo = orderNo;
        this.attention = attention;
        this.userId = userId;
        this.status = status;
        this.title = title;
        this.createTime = createTime;
        this.level=level;
    }

	/**
	 * Leaves every field at its Java default: null for references, including id, and 0 for
	 * numbers.
	 */
	public UserAttention() {
		super();
	}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        // Writes the empty string back into the field, so getNickName never returns null and later
        // calls skip this branch.
        if(nickName == null){
        	nickName = "";
		}
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        if( phone == null ){
        	phone = "";
		}
		return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        // Unlike nickName, avatarUrl is returned as stored and may be null.
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAttention() {
        if(attention==null){
        	attention = "";
		}
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

	@Override
	public String toString() {
		// Reads the raw fields rather than the getters, so it changes nothing and prints null for
		// an unset phone or attention.
		return "id:"+id+",phone:"+phone+",userId:"+userId+",atn:"+attention;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
