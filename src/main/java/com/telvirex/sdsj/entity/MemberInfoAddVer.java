/*
 * Pairs a MemberInfo with a version string in public fields that the getters and setters read and
 * write directly, with no checks.
 */
package com.telvirex.sdsj.entity;

public class MemberInfoAddVer {
	public MemberInfo memberInfo;
	public String version;
	
	public MemberInfo getMemberInfo() {
		return memberInfo;
	}
	public void setMemberInfo(MemberInfo memberinfo) {
		this.memberInfo = memberinfo;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}
