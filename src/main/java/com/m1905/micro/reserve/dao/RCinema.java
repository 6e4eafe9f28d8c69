/*
 * Holds a cinema-list reply in three levels: an outer status and message, a result with a code and
 * message, and a recommend block with a count and a list of cinema entries. The constructors build
 * each nested level up front. getResult, getRecommend and getData each recreate a missing level on
 * demand, so getResult().getRecommend().getData() on a new object yields an empty list instead of
 * throwing. None of these types is Serializable, unlike the order types beside them.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class RCinema
{
    private String message = "";
    /**
     * Starts at -1 and changes only through setRes.
     */
    private int res = -1;
    private ResultEntity result;

    /**
     * Building result here, together with ResultEntity's own constructor, gives a new object a
     * complete result-and-recommend chain before any setter runs.
     */
    public RCinema()
    {
        this.message = "";
        this.result = new ResultEntity();
    }

    public String getMessage()
    {
        return this.message;
    }

    public int getRes()
    {
        return this.res;
    }

    /**
     * If setResult(null) was called, this getter replaces the null with a new empty ResultEntity
     * and stores it. Reading can therefore change the field, but two calls in a row return the
     * same object.
     */
    public ResultEntity getResult()
    {
        if (this.result == null) {
            this.result = new ResultEntity();
        }
        return this.result;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setRes(int res)
    {
        this.res = res;
    }

    /**
     * Stores exactly what it is given, including null. A null only turns into an empty result at
     * the next getResult call.
     */
    public void setResult(ResultEntity result)
    {
        this.result = result;
    }

    public static class ResultEntity
    {
        /**
         * Starts at -1, so callers see -1 until setCode runs.
         */
        private int code = -1;
        private String message = "";
        private RecommendEntity recommend;

        /**
         * Creates recommend up front, so getRecommend returns an object with count 0 and an empty
         * data list.
         */
        public ResultEntity()
        {
            this.message = "";
            this.recommend = new RecommendEntity();
        }

        public int getCode()
        {
            return this.code;
        }

        public String getMessage()
        {
            return this.message;
        }

        /**
         * Applies the same repair as getResult: a null recommend becomes a new RecommendEntity
         * that is stored and returned.
         */
        public RecommendEntity getRecommend()
        {
            if (this.recommend == null) {
                this.recommend = new RecommendEntity();
            }
            return this.recommend;
        }

        public void setCode(int code)
        {
            this.code = code;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public void setRecommend(RecommendEntity recommend)
        {
            this.recommend = recommend;
        }

        public static class RecommendEntity
        {
            /**
             * count is a separate int, not computed from data. After setData the two can disagree,
             * for example five entries in data while count is still 0, until setCount is called.
             */
            private int count = 0;
            private List<DataEntity> data = new ArrayList();

            public int getCount()
            {
                return this.count;
            }

            /**
             * Returns the stored list itself, so adding to it changes this object. A null list
             * stored through setData is swapped for a new empty list here, and that list is kept.
             */
            public List<DataEntity> getData()
            {
                if (this.data == null) {
                    this.data = new ArrayList();
                }
                return this.data;
            }

            public void setCount(int count)
            {
                this.count = count;
            }

            public void setData(List<DataEntity> data)
            {
                this.data = data;
            }

            /**
             * Holds one cinema entry. Its text fields default to "" and its numeric fields to 0,
             * so every getter gives a non-null value unless a setter stored null.
             */
            public static class DataEntity
            {
                private String address = "";
                private String area1_name = "";
                private String area2_name = "";
                private String area3_name = "";
                private String cinema_desc = "";
                private String cinema_feature = "";
                private String cinema_img = "";
                private String cinema_logo = "";
                private String cinema_name = "";
                private String cinema_phone = "";
                private int end_second;
                private String host_name = "";
                private int id;
                /**
                 * lat, lon and lbsdistance are doubles starting at 0.0. min_price is also a
                 * double, unlike the float and int money fields of the order types.
                 */
                private double lat;
                private double lbsdistance;
                private double lon;
                private int mcount;
                private double min_price;
                private int reserve_status;
                private int start_second;
                private int type;

                public String getAddress()
                {
                    return this.address;
                }

                public String getArea1_name()
                {
                    return this.area1_name;
                }

                public String getArea2_name()
                {
                    return this.area2_name;
                }

                public String getArea3_name()
                {
                    return this.area3_name;
                }

                public String getCinema_desc()
                {
                    return this.cinema_desc;
                }

                public String getCinema_feature()
                {
                    return this.cinema_feature;
                }

                public String getCinema_img()
                {
                    return this.cinema_img;
                }

                public String getCinema_logo()
                {
                    return this.cinema_logo;
                }

                public String getCinema_name()
                {
                    return this.cinema_name;
                }

                public String getCinema_phone()
                {
                    return this.cinema_phone;
                }

                public int getEnd_second()
                {
                    return this.end_second;
                }

                public String getHost_name()
                {
                    return this.host_name;
                }

                public int getId()
                {
                    return this.id;
                }

                public double getLat()
                {
                    return this.lat;
                }

                public double getLbsdistance()
                {
                    return this.lbsdistance;
                }

                public double getLon()
                {
                    return this.lon;
                }

                public int getMcount()
                {
                    return this.mcount;
                }

                public double getMin_price()
                {
                    return this.min_price;
                }

                public int getReserve_status()
                {
                    return this.reserve_status;
                }

                public int getStart_second()
                {
                    return this.start_second;
                }

                public int getType()
                {
                    return this.type;
                }

                public void setAddress(String address)
                {
                    this.address = address;
                }

                public void setArea1_name(String area1_name)
                {
                    this.area1_name = area1_name;
                }

                public void setArea2_name(String area2_name)
                {
                    this.area2_name = area2_name;
                }

                public void setArea3_name(String area3_name)
                {
                    this.area3_name = area3_name;
                }

                public void setCinema_desc(String cinema_desc)
                {
                    this.cinema_desc = cinema_desc;
                }

                public void setCinema_feature(String cinema_feature)
                {
                    this.cinema_feature = cinema_feature;
                }

                public void setCinema_img(String cinema_img)
                {
                    this.cinema_img = cinema_img;
                }

                public void setCinema_logo(String cinema_logo)
                {
                    this.cinema_logo = cinema_logo;
                }

                public void setCinema_name(String cinema_name)
                {
                    this.cinema_name = cinema_name;
                }

                public void setCinema_phone(String cinema_phone)
                {
                    this.cinema_phone = cinema_phone;
                }

                public void setEnd_second(int end_second)
                {
                    this.end_second = end_second;
                }

                public void setHost_name(String host_name)
                {
                    this.host_name = host_name;
                }

                public void setId(int id)
                {
                    this.id = id;
                }

                public void setLat(double lat)
                {
                    this.lat = lat;
                }

                public void setLbsdistance(double lbsdistance)
                {
                    this.lbsdistance = lbsdistance;
                }

                public void setLon(double lon)
                {
                    this.lon = lon;
                }

                public void setMcount(int mcount)
                {
                    this.mcount = mcount;
                }

                public void setMin_price(double min_price)
                {
                    this.min_price = min_price;
                }

                public void setReserve_status(int reserve_status)
                {
                    this.reserve_status = reserve_status;
                }

                public void setStart_second(int start_second)
                {
                    this.start_second = start_second;
                }

                public void setType(int type)
                {
                    this.type = type;
                }
            }
        }
    }
}
