/*
 * Carries one package subject heading, made up of name, type, summary, photo, teacher id and
 * teacher name, plus a list of PackageQueryDtoListEntity entries. Each entry describes one course
 * package entirely in Strings. The outer class and the nested class only store values; nothing
 * parses, validates or links them. The nested class's field names match the keys in the sample
 * JSON inside the block comments. The nested class is Serializable, but the outer class is not.
 */
package com.ixrotra.bean;

import java.io.Serializable;
import java.util.List;

public class CorretCourseCenter {

	private String packageSubjectClassifyName;
	private String packageType;
	private String packageSubjectClassifySummany;
	private String packageSubjectClassifyPhoto;
	private String packageSubjectClassifyTeacherId;
	private String packageSubjectClassifyTeacherName;

	/**
	 * allShop and havaShop are stored as unrelated Strings; no method compares them or derives one
	 * from the other.
	 */
	private String allShop;
	private String havaShop;

	/**
	 * Defaults to false. Under JavaBeans naming, the getter isShow() describes a property called
	 * "show", while setIsShow describes one called "isShow". Introspection-based tools therefore
	 * see the two as different properties.
	 */
	private boolean isShow;

	public boolean isShow() {
		return isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	public String getHavaShop() {
		return havaShop;
	}

	public void setHavaShop(String havaShop) {
		this.havaShop = havaShop;
	}

	public String getAllShop() {
		return allShop;
	}

	public void setAllShop(String allShop) {
		this.allShop = allShop;
	}

	public void setPackageSubjectClassifyName(String packageSubjectClassifyName) {
		this.packageSubjectClassifyName = packageSubjectClassifyName;
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public void setPackageSubjectClassifySummany(String packageSubjectClassifySummany) {
		this.packageSubjectClassifySummany = packageSubjectClassifySummany;
	}

	public void setPackageSubjectClassifyPhoto(String packageSubjectClassifyPhoto) {
		this.packageSubjectClassifyPhoto = packageSubjectClassifyPhoto;
	}

	public void setPackageSubjectClassifyTeacherId(String packageSubjectClassifyTeacherId) {
		this.packageSubjectClassifyTeacherId = packageSubjectClassifyTeacherId;
	}

	public void setPackageSubjectClassifyTeacherName(String packageSubjectClassifyTeacherName) {
		this.packageSubjectClassifyTeacherName = packageSubjectClassifyTeacherName;
	}

	/**
	 * Stores the caller's list reference as is. The field is declared further down, which Java
	 * allows inside method bodies.
	 */
	public void setPackageQueryDtoList(List<PackageQueryDtoListEntity> packageQueryDtoList) {
		this.packageQueryDtoList = packageQueryDtoList;
	}

	public String getPackageSubjectClassifyName() {
		return packageSubjectClassifyName;
	}

	public String getPackageType() {
		return packageType;
	}

	public String getPackageSubjectClassifySummany() {
		return packageSubjectClassifySummany;
	}

	public String getPackageSubjectClassifyPhoto() {
		return packageSubjectClassifyPhoto;
	}

	public String getPackageSubjectClassifyTeacherId() {
		return packageSubjectClassifyTeacherId;
	}

	public String getPackageSubjectClassifyTeacherName() {
		return packageSubjectClassifyTeacherName;
	}

	/**
	 * Returns null until setPackageQueryDtoList has been called, because the field has no
	 * initializer. Once set, it returns the same list the caller passed in, so changes made
	 * through either reference are visible through the other.
	 */
	public List<PackageQueryDtoListEntity> getPackageQueryDtoList() {
		return packageQueryDtoList;
	}

	/**
	 * packageQueryDto : {"packageType":"1","subClassifyType":"2","pacId":0,
	 * "claId":0,"name":"","overiew":"","summany":"","teachtarget":"","days":"",
	 * "price":"","discount":"","disPrice":0,"freevideo":"N",
	 * "degreeName2":"入门","slogan":"","degree":0,"picture":"",
	 * "videoUrl":"","subClassify":0,"claName":"","subClassifyName":"","degreeName":"",
	 * "score":0} buyStatus : 1
	 */

	private List<PackageQueryDtoListEntity> packageQueryDtoList;

	/**
	 * Static nested class, so an instance holds no reference to a CorretCourseCenter and can be
	 * created and serialized on its own.
	 */
	public static class PackageQueryDtoListEntity implements Serializable {
		/**
		 * packageType : 1 subClassifyType : 2 pacId : 0 claId : 0 name : overiew :
		 * summany : teachtarget : days : price : discount : disPrice : 0.0 freevideo
		 * : N degreeName2 : 入门 slogan : degree : 0 picture : videoUrl : subClassify :
		 * claName : subClassifyName : degreeName : score :
		 */

		private String packageType;
		/**
		 * Every field here is a String, including ids, prices, degree and score. The sample JSON
		 * shows pacId 0 and disPrice 0.0 as numbers, but they are stored as text, and any numeric
		 * use is left to callers.
		 */
		private String subClassifyType;
		private String pacId;
		private String claId;
		private String name;
		private String overiew;
		private String summany;
		private String teachtarget;
		private String days;
		private String price;
		private String discount;
		/**
		 * A String here, whereas CommonCourse holds disPrice as a BigDecimal; moving values
		 * between the two needs an explicit conversion.
		 */
		private String disPrice;
		private String freevideo;
		private String degreeName2;
		private String slogan;
		private String degree;
		private String picture;
		private String videoUrl;
		private String subClassify;// 二级分类的id
		private String claName;
		private String subClassifyName;
		private String degreeName;
		private String score;
		/**
		 * originalPrice, price, disPrice and vipPrice are four independent Strings; nothing here
		 * calculates one from another.
		 */
		private String originalPrice;
		private String keywords;// 关键词
		private String photo;// photo
		private String vipPrice;//VIP价格
		/**
		 * Stored as free text, so the meaning of each value is decided by whoever fills and reads
		 * it.
		 */
		private String isIncludeDictation;//是否包含听写考试

		public String getIsIncludeDictation() {
			return isIncludeDictation;
		}

		public void setIsIncludeDictation(String isIncludeDictation) {
			this.isIncludeDictation = isIncludeDictation;
		}

		public String getSubClassifyType() {
			return subClassifyType;
		}

		public void setSubClassifyType(String subClassifyType) {
			this.subClassifyType = subClassifyType;
		}

		public String getVipPrice() {
			return vipPrice;
		}

		public void setVipPrice(String vipPrice) {
			this.vipPrice = vipPrice;
		}

		public void setPacId(String pacId) {
			this.pacId = pacId;
		}

		public void setClaId(String claId) {
			this.claId = claId;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOveriew(String overiew) {
			this.overiew = overiew;
		}

		public void setSummany(String summany) {
			this.summany = summany;
		}

		public void setTeachtarget(String teachtarget) {
			this.teachtarget = teachtarget;
		}

		public void setDays(String days) {
			this.days = days;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setDiscount(String discount) {
			this.discount = discount;
		}

		public void setDisPrice(String disPrice) {
			this.disPrice = disPrice;
		}

		public void setFreevideo(String freevideo) {
			this.freevideo = freevideo;
		}

		public void setDegreeName2(String degreeName2) {
			this.degreeName2 = degreeName2;
		}

		public void setSlogan(String slogan) {
			this.slogan = slogan;
		}

		public void setDegree(String degree) {
			this.degree = degree;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}

		public void setSubClassify(String subClassify) {
			this.subClassify = subClassify;
		}

		/**
		 * Writes the buyStatus field declared below the setters. In the sample comment it appears
		 * outside the packageQueryDto object rather than inside it.
		 */
		public void setBuyStatus(String buyStatus) {
			this.buyStatus = buyStatus;
		}

		public void setClaName(String claName) {
			this.claName = claName;
		}

		public void setSubClassifyName(String subClassifyName) {
			this.subClassifyName = subClassifyName;
		}

		public void setDegreeName(String degreeName) {
			this.degreeName = degreeName;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setOriginalPrice(String originalPrice) {
			this.originalPrice = originalPrice;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}

        public void setCourse_type(String course_type) {
			this.course_type = course_type;
		}

        public void setCourse_degree(String course_degree) {
			this.course_degree = course_degree;
		}

        public void setCourse_name(String course_name) {
			this.course_name = course_name;
		}

        public void setCourse_validity(String course_validity) {
			this.course_validity = course_validity;
		}

        public void setVideoURL(String videoURL) {
			this.videoURL = videoURL;
		}

        public void setShowName(String showName) {
			this.showName = showName;
		}

        public void setPackageType(String packageType) {
			this.packageType = packageType;
		}

		/**
		 * buyStatus : 1
		 */

		private String buyStatus;

		/**
		 * 用于接收接口返回数据
		 **/
		private String course_id;
		/**
		 * These snake_case fields duplicate the meaning of camelCase fields such as name and
		 * videoUrl, but they are separate storage. Setting course_name leaves name untouched.
		 */
		private String course_type;
		private String course_degree;
		private String course_name;
		private String course_validity;
		/**
		 * Differs from videoUrl only in letter case, so getVideoURL and getVideoUrl return
		 * different fields.
		 */
		private String videoURL;
		private String showName;

        public String getPacId() {
			return pacId;
		}

        public String getClaId() {
			return claId;
		}

        public String getName() {
			return name;
		}

        public String getOveriew() {
			return overiew;
		}

        public String getSummany() {
			return summany;
		}

        public String getTeachtarget() {
			return teachtarget;
		}

        public String getDays() {
			return days;
		}

        public String getPrice() {
			return price;
		}

        public String getDiscount() {
			return discount;
		}

        public String getDisPrice() {
			return disPrice;
		}

        public String getFreevideo() {
			return freevideo;
		}

        public String getDegreeName2() {
			return degreeName2;
		}

        public String getSlogan() {
			return slogan;
		}

        public String getDegree() {
			return degree;
		}

        public String getPicture() {
			return picture;
		}

        public String getVideoUrl() {
			return videoUrl;
		}

        public String getSubClassify() {
			return subClassify;
		}

        public String getBuyStatus() {
			return buyStatus;
		}

        public String getClaName() {
			return claName;
		}

        public String getSubClassifyName() {
			return subClassifyName;
		}

        public String getDegreeName() {
			return degreeName;
		}

        public String getScore() {
			return score;
		}

        public String getOriginalPrice() {
			return originalPrice;
		}

        public String getKeywords() {
			return keywords;
		}

        public String getPhoto() {
			return photo;
		}

        public String getCourse_id() {
			return course_id;
		}

        public String getCourse_type() {
			return course_type;
		}

        public String getCourse_degree() {
			return course_degree;
		}

        public String getCourse_name() {
			return course_name;
		}

        public String getCourse_validity() {
			return course_validity;
		}

        public String getVideoURL() {
			return videoURL;
		}

        public String getShowName() {
			return showName;
		}

        /**
         * Returns this entry's own packageType, which is separate from the outer class's
         * packageType field.
         */
        public String getPackageType() {
			return packageType;
		}

    }
}
