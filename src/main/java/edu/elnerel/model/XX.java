package edu.elnerel.model;

/**
 * One news post as stored in the xx table: DBManager reads and writes the fields directly,
 * Lay2Act goes through the getters and setters.
 */
public class XX {
	/**
	 * Has no setter, unlike the other fields, so it is written through the public field.
	 */
	public int _id;
	public String biaoti;
	public String neirong;
	public String shijian;

	public int get_id() {
		return _id;
	}

	public String getBiaoti() {
		return biaoti;
	}

	public void setBiaoti(String biaoti) {
		this.biaoti = biaoti;
	}

	public String getNeirong() {
		return neirong;
	}

	public void setNeirong(String neirong) {
		this.neirong = neirong;
	}

	public String getShijian() {
		return shijian;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}
}
