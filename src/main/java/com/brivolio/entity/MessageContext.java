/*
 * Carries one message record: strings such as content, type, send_time, q_uid, a_uid, status,
 * portrait and nick_name, lists of Link, Video and Question objects, and two int flags. Equality,
 * hashing and the string form all use the same fourteen fields. The other four
 * (isSuccess_reAnswer, q_sever_id, automatic and questions) can therefore differ between objects
 * that compare equal. Link, Video and Question are Serializable, so a context with filled lists
 * can still be serialized.
 */
package com.brivolio.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageContext implements Serializable {

	/**
	 * Two contexts are equal only when they have the same runtime class, so a subclass instance
	 * never equals a MessageContext. All fourteen checked fields must also match, with two nulls
	 * counting as a match; the other four fields are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MessageContext other = (MessageContext) obj;
		if (a_uid == null) {
			if (other.a_uid != null)
				return false;
		} else if (!a_uid.equals(other.a_uid))
			return false;
		if (answer_img == null) {
			if (other.answer_img != null)
				return false;
		} else if (!answer_img.equals(other.answer_img))
			return false;
		if (content == null) {
			if (other.content != null)
				return false;
		} else if (!content.equals(other.content))
			return false;
		if (flag == null) {
			if (other.flag != null)
				return false;
		} else if (!flag.equals(other.flag))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		// List.equals compares element by element in order, and Link does not override equals, so
		// lists match only when they hold the same Link instances in the same positions; two empty
		// lists match.
		if (links == null) {
			if (other.links != null)
				return false;
		} else if (!links.equals(other.links))
			return false;
		if (nick_name == null) {
			if (other.nick_name != null)
				return false;
		} else if (!nick_name.equals(other.nick_name))
			return false;
		if (portrait == null) {
			if (other.portrait != null)
				return false;
		} else if (!portrait.equals(other.portrait))
			return false;
		if (q_uid == null) {
			if (other.q_uid != null)
				return false;
		} else if (!q_uid.equals(other.q_uid))
			return false;
		if (sendStatus == null) {
			if (other.sendStatus != null)
				return false;
		} else if (!sendStatus.equals(other.sendStatus))
			return false;
		if (send_time == null) {
			if (other.send_time != null)
				return false;
		} else if (!send_time.equals(other.send_time))
			return false;
		if (status == null) {
			if (other.status != null)
				return false;
		} else if (!status.equals(other.status))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		// Same rule as links: Video keeps Object's equals, so separately built but identical Video
		// objects make the contexts unequal.
		if (videos == null) {
			if (other.videos != null)
				return false;
		} else if (!videos.equals(other.videos))
			return false;
		return true;
	}

	/**
	 * Combines the same fourteen fields as equals in the same order, so equal objects always hash
	 * alike. A null field adds 0, and with every field null the result is 31 to the 14th power
	 * wrapped to int.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((a_uid == null) ? 0 : a_uid.hashCode());
		result = prime * result
				+ ((answer_img == null) ? 0 : answer_img.hashCode());
		result = prime * result + ((content == null) ? 0 : content.hashCode());
		result = prime * result + ((flag == null) ? 0 : flag.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((links == null) ? 0 : links.hashCode());
		result = prime * result
				+ ((nick_name == null) ? 0 : nick_name.hashCode());
		result = prime * result
				+ ((portrait == null) ? 0 : portrait.hashCode());
		result = prime * result + ((q_uid == null) ? 0 : q_uid.hashCode());
		result = prime * result
				+ ((sendStatus == null) ? 0 : sendStatus.hashCode());
		result = prime * result
				+ ((send_time == null) ? 0 : send_time.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((videos == null) ? 0 : videos.hashCode());
		return result;
	}

	private String id;
	private String content;
	private String type;
	private String send_time;
	private String q_uid;
	private String a_uid;
	private String status;
	private String answer_img;
	private String flag;
	private String portrait;
	private String nick_name;
	/**
	 * Both lists start empty rather than null, but the setters accept null, which equals, hashCode
	 * and toString all handle.
	 */
	private List<Link> links = new ArrayList<Link>();
	private List<Video> videos = new ArrayList<Video>();

	private int isSuccess_reAnswer = 0;

	private String sendStatus; // 消息的发送状态
	private String q_sever_id; // 服务器的ID
	private int automatic; // 是否自动答题

	/**
	 * questions is outside equals, hashCode and toString, so two contexts differing only in their
	 * questions compare equal and print the same.
	 */
	private List<Question> questions = new ArrayList<Question>();

	public String getA_uid() {
		return a_uid;
	}

	public String getAnswer_img() {
		return answer_img;
	}

	public int getAutomatic() {
		return automatic;
	}

	public String getContent() {
		return content;
	}

	public String getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public int getIsSuccess_reAnswer() {
		return isSuccess_reAnswer;
	}

	/**
	 * Returns the internal list itself, so adding or removing links changes this object's equals
	 * and hashCode. Altering it while the object sits in a HashSet or serves as a HashMap key
	 * leaves it under a stale hash.
	 */
	public List<Link> getLinks() {
		return links;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getPortrait() {
		return portrait;
	}

	public String getQ_sever_id() {
		return q_sever_id;
	}

	public String getQ_uid() {
		return q_uid;
	}

	public List<Question> getQuestions() {
		return questions;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public String getSend_time() {
		return send_time;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public void setA_uid(String a_uid) {
		this.a_uid = a_uid;
	}

	public void setAnswer_img(String answer_img) {
		this.answer_img = answer_img;
	}

	public void setAutomatic(int automatic) {
		this.automatic = automatic;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSuccess_reAnswer(int isSuccess_reAnswer) {
		this.isSuccess_reAnswer = isSuccess_reAnswer;
	}

	/**
	 * Stores the caller's list reference without copying, so later changes the caller makes to
	 * that list show up here; setVideos and setQuestions behave the same way.
	 */
	public void setLinks(List<Link> links) {
		this.links = links;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setQ_sever_id(String q_sever_id) {
		this.q_sever_id = q_sever_id;
	}

	public void setQ_uid(String q_uid) {
		this.q_uid = q_uid;
	}

	public void setQuestions(List<Question> questions) {
		this.questions = questions;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideos(List<Video> videos) {
		this.videos = videos;
	}

	/**
	 * Lists print through their elements' toString, which Link and Video do not override, so each
	 * element appears as its class name and hash code rather than its fields.
	 */
	@Override
	public String toString() {
		return "MessageContext [id=" + id + ", content=" + content + ", type="
				+ type + ", send_time=" + send_time + ", q_uid=" + q_uid
				+ ", a_uid=" + a_uid + ", status=" + status + ", answer_img="
				+ answer_img + ", flag=" + flag + ", portrait=" + portrait
				+ ", nick_name=" + nick_name + ", links=" + links
				+ ", sendStatus=" + sendStatus + ", videos=" + videos + "]";
	}

}
