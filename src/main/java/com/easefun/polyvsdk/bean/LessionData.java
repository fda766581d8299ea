/*
 * Plain Serializable tree, so the whole lesson can travel as one intent extra. Every list starts
 * empty rather than null, so a bean made by the default constructor can be iterated at once;
 * setters replace the list reference. The three flags on a lecture are screen state kept in the
 * data, so they are serialized along with it.
 */
package com.easefun.polyvsdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A lesson made of chapters (chartpter), each holding lectures (jiang) with a video id and
 * handout pages (jiangyi).
 */
public class LessionData implements Serializable {
    private String title;
    /**
     * The setter can replace this with any list, including null.
     */
    private List<ChartpterBean> chartpter = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChartpterBean> getChartpter() {
        return chartpter;
    }

    public void setChartpter(List<ChartpterBean> chartpter) {
        this.chartpter = chartpter;
    }

    /**
     * Every nested class is Serializable too; one that was not would make serializing the lesson
     * fail with NotSerializableException.
     */
    public static class ChartpterBean implements Serializable {
        private String title;
        /**
         * Starts as an empty list, so a chapter without lectures iterates as zero items.
         */
        private List<JiangBean> jiang = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<JiangBean> getJiang() {
            return jiang;
        }

        public void setJiang(List<JiangBean> jiang) {
            this.jiang = jiang;
        }

        public static class JiangBean implements Serializable {
            private String title;
            private String vid;
            /**
             * Empty by default, so a lecture without handout pages gives an empty list.
             */
            private List<JiangyiBean> jiangyi = new ArrayList<>();
            /** The lecture now playing. */
            private boolean choice;
            /** Ticked for download in the chapter list. */
            private boolean checked;
            /** Already in the download list. */
            private boolean downLoad;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVid() {
                return vid;
            }

            public void setVid(String vid) {
                this.vid = vid;
            }

            public List<JiangyiBean> getJiangyi() {
                return jiangyi;
            }

            public void setJiangyi(List<JiangyiBean> jiangyi) {
                this.jiangyi = jiangyi;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public boolean isDownLoad() {
                return downLoad;
            }

            public void setDownLoad(boolean downLoad) {
                this.downLoad = downLoad;
            }

            /** One handout page: its image address and page number. */
            public static class JiangyiBean implements Serializable {
                private String title;
                private String img;
                private int pageindex;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public int getPageindex() {
                    return pageindex;
                }

                public void setPageindex(int pageindex) {
                    this.pageindex = pageindex;
                }
            }
        }
    }
}
