/*
 * Plain item for one grid cell: an id, a display name, a drawable resource int, a sequence number,
 * a stock id and an exchange code. All six are set through the single constructor and can be
 * changed one by one through the setters.
 */
package com.obdaro.fourth.chart.entity;

public class GridItem {

    private long id;
    private String name;
    private int drawable;
    private int seqNo;
    private String stockid;
    private String boursecode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }


    public int getSeqNo() {
        return seqNo;
    }


    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }


    public String getStockid() {
        return stockid;
    }


    public void setStockid(String stockid) {
        this.stockid = stockid;
    }


    public String getBoursecode() {
        return boursecode;
    }


    public void setBoursecode(String boursecode) {
        this.boursecode = boursecode;
    }


    /**
     * The argument order (id, seqNo, stockid, name, drawable, boursecode) differs from the field
     * order. stockid, name and boursecode are all Strings, so passing them in the wrong order
     * still compiles. There is no no-argument constructor.
     */
    public GridItem(long id, int seqNo,String stockid, String name,int drawable,String boursecode) {
        super();
        this.id = id;
        this.seqNo=seqNo;
        this.stockid=stockid;
        this.name = name;
        this.drawable=drawable;
        this.boursecode=boursecode;
    }

}
