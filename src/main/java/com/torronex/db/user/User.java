package com.torronex.db.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class User {
	@Id
	@SerializedName("userid")
	private String id;
	private String password;
	private String sessionId;
	private String accountId;
	private String name;
	private String photopath;
	private String photothumbpath;
	private String classId;
	private String studentId;
	private String userExamCount;
	private String branchcode;
	private String platformid;
	private String platformname;
	private String platformcategory;
	private String domain;
	private String firstpage;
	private String isallowplay;
	private String code;
	private String userType;
	private String aluStudentId;
	private String teacherId;
	private String dimension;
	private String graduatestatus;
	private String signstatus;
	private String iscomplete;
	private String isend;
	@Transient
	private List<String> roleList;
	@Transient
	private List<String> btnList;
	@Transient
	private List<PermissionDic> permissionDic;
	private String referer;
	private String iswalker;
	@Generated(hash = 2122344079)
	public User(String id, String password, String sessionId, String accountId,
			String name, String photopath, String photothumbpath, String classId,
			String studentId, String userExamCount, String branchcode,
			String platformid, String platformname, String platformcategory,
			String domain, String firstpage, String isallowplay, String code,
			String userType, String aluStudentId, String teacherId,
			String dimension, String graduatestatus, String signstatus,
			String iscomplete, String isend, String referer, String iswalker) {
		this.id = id;
		this.password = password;
		this.sessionId = sessionId;
		this.accountId = accountId;
		this.name = name;
		this.photopath = photopath;
		this.photothumbpath = photothumbpath;
		this.classId = classId;
		this.studentId = studentId;
		this.userExamCount = userExamCount;
		this.branchcode = branchcode;
		this.platformid = platformid;
		this.platformname = platformname;
		this.platformcategory = platformcategory;
		this.domain = domain;
		this.firstpage = firstpage;
		this.isallowplay = isallowplay;
		this.code = code;
		this.userType = userType;
		this.aluStudentId = aluStudentId;
		this.teacherId = teacherId;
		this.dimension = dimension;
		this.graduatestatus = graduatestatus;
		this.signstatus = signstatus;
		this.iscomplete = iscomplete;
		this.isend = isend;
		this.referer = referer;
		this.iswalker = iswalker;
	}
	@Generated(hash = 586692638)
	public User() {
	}
	public String getId() {
		return this.id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPassword() {
		return this.password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getSessionId() {
		return this.sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getAccountId() {
		return this.accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhotopath() {
		return this.photopath;
	}
	public void setPhotopath(String photopath) {
		this.photopath = photopath;
	}
	public String getPhotothumbpath() {
		return this.photothumbpath;
	}
	public void setPhotothumbpath(String photothumbpath) {
		this.photothumbpath = photothumbpath;
	}
	public String getClassId() {
		return this.classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getStudentId() {
		return this.studentId;
	}
	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}
	public String getUserExamCount() {
		return this.userExamCount;
	}
	public void setUserExamCount(String userExamCount) {
		this.userExamCount = userExamCount;
	}
	public String getBranchcode() {
		return this.branchcode;
	}
	public void setBranchcode(String branchcode) {
		this.branchcode = branchcode;
	}
	public String getPlatformid() {
		return this.platformid;
	}
	public void setPlatformid(String platformid) {
		this.platformid = platformid;
	}
	public String getPlatformname() {
		return this.platformname;
	}
	public void setPlatformname(String platformname) {
		this.platformname = platformname;
	}
	public String getPlatformcategory() {
		return this.platformcategory;
	}
	public void setPlatformcategory(String platformcategory) {
		this.platformcategory = platformcategory;
	}
	public String getDomain() {
		return this.domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getFirstpage() {
		return this.firstpage;
	}
	public void setFirstpage(String firstpage) {
		this.firstpage = firstpage;
	}
	public String getIsallowplay() {
		return this.isallowplay;
	}
	public void setIsallowplay(String isallowplay) {
		this.isallowplay = isallowplay;
	}
	public String getCode() {
		return this.code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getUserType() {
		return this.userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
	public String getAluStudentId() {
		return this.aluStudentId;
	}
	public void setAluStudentId(String aluStudentId) {
		this.aluStudentId = aluStudentId;
	}
	public String getTeacherId() {
		return this.teacherId;
	}
	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}
	public String getDimension() {
		return this.dimension;
	}
	public void setDimension(String dimension) {
		this.dimension = dimension;
	}
	public String getGraduatestatus() {
		return this.graduatestatus;
	}
	public void setGraduatestatus(String graduatestatus) {
		this.graduatestatus = graduatestatus;
	}
	public String getSignstatus() {
		return this.signstatus;
	}
	public void setSignstatus(String signstatus) {
		this.signstatus = signstatus;
	}
	public String getIscomplete() {
		return this.iscomplete;
	}
	public void setIscomplete(String iscomplete) {
		this.iscomplete = iscomplete;
	}
	public String getIsend() {
		return this.isend;
	}
	public void setIsend(String isend) {
		this.isend = isend;
	}
	public String getReferer() {
		return this.referer;
	}
	public void setReferer(String referer) {
		this.referer = referer;
	}
	public String getIswalker() {
		return this.iswalker;
	}
	public void setIswalker(String iswalker) {
		this.iswalker = iswalker;
	}
}
