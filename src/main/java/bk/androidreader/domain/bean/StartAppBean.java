/*
 * Models the startup response as a tree of plain holders: status and message strings plus a Data
 * node, extending BaseAppUpdateModel, that adds agreement, API domain and home-top-item sections.
 * Every field is marked @Nullable, so each getter can return null and callers must check each
 * level before going deeper, for example getData() then getAgreement() then getPopup(). Most
 * nested fields have only getters, so they are filled by reflection-based mapping such as Gson,
 * which the @SerializedName annotations point to. All nested types are inner, not static, classes.
 */
package bk.androidreader.domain.bean;

import androidx.annotation.Nullable;

import com.bk.sdk.common.appVersion.BaseAppUpdateModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StartAppBean {
    private Data data;
    private String message;
    /**
     * Status is text here, not an int, so compare it as a string rather than parsing it.
     */
    private String status;


    @Nullable
    public Data getData() {
        return this.data;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    @Nullable
    public String getStatus() {
        return this.status;
    }

    public void setData(@Nullable Data data) {
        this.data = data;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    /**
     * As a non-static inner class, constructing one in code needs an enclosing StartAppBean, as in
     * bean.new Data().
     */
    public class Data extends BaseAppUpdateModel {
        /**
         * Pins the JSON key to "agreement" so renaming the field leaves the mapping intact;
         * apiDomain below has no such pin and maps by its field name.
         */
        @SerializedName("agreement")
        @Nullable
        private AgreementModel agreement;
        @Nullable
        private ApiDomain apiDomain;

        @SerializedName("homeTopItems")
        @Nullable
        private List<HomeTopItem> homeTopItems;

        @Nullable
        public AgreementModel getAgreement() {
            return this.agreement;
        }

        @Nullable
        public ApiDomain getApiDomain() {
            return this.apiDomain;
        }


        /**
         * Holds a single rapi string and nothing else; with no setter it is only populated by
         * deserialization.
         */
        public class ApiDomain {
            @Nullable
            private String rapi;

            @Nullable
            public String getRapi() {
                return this.rapi;
            }

            public ApiDomain() {
            }
        }


        @Nullable
        public List<HomeTopItem> getHomeTopItems() {
            return this.homeTopItems;
        }

        /**
         * The only setter in Data, letting code replace or clear the top-item list after parsing.
         */
        public void setHomeTopItems(@Nullable List<HomeTopItem> homeTopItems) {
            this.homeTopItems = homeTopItems;
        }

        /**
         * Every attribute, including enable and showOlderThen, is a string, so callers must parse
         * or compare flag-like values themselves.
         */
        public class HomeTopItem {
            @Nullable
            private String buttonImageUrl;
            @Nullable
            private String enable;
            @Nullable
            private String showOlderThen;
            @Nullable
            private String url;
            @Nullable
            private String webtype;

            @Nullable
            public String getButtonImageUrl() {
                return this.buttonImageUrl;
            }

            @Nullable
            public String getEnable() {
                return this.enable;
            }

            @Nullable
            public String getShowOlderThen() {
                return this.showOlderThen;
            }

            @Nullable
            public String getUrl() {
                return this.url;
            }

            @Nullable
            public String getWebtype() {
                return this.webtype;
            }

            /**
             * Each setter returns this so calls chain, as in
             * item.setUrl(u).setEnable(e).setWebtype(w); as an inner class it must still be
             * created through a Data instance.
             */
            public HomeTopItem setButtonImageUrl(@Nullable String buttonImageUrl) {
                this.buttonImageUrl = buttonImageUrl;
                return this;
            }

            public HomeTopItem setEnable(@Nullable String enable) {
                this.enable = enable;
                return this;
            }

            public HomeTopItem setShowOlderThen(@Nullable String showOlderThen) {
                this.showOlderThen = showOlderThen;
                return this;
            }

            public HomeTopItem setUrl(@Nullable String url) {
                this.url = url;
                return this;
            }

            public HomeTopItem setWebtype(@Nullable String webtype) {
                this.webtype = webtype;
                return this;
            }

            public HomeTopItem() {
            }
        }

        /**
         * Groups the agreement version with two prompt variants, popup and register, which both
         * reuse AgreementOptionModel for their checkable options.
         */
        public class AgreementModel {
            @Nullable
            private String latestVer;
            @Nullable
            private PopupAgreementModel popup;
            /**
             * Typed with the lowercase class name registerAgreementModel declared below; keep that
             * exact case when referencing it.
             */
            @Nullable
            private registerAgreementModel register;

            @Nullable
            public String getLatestVer() {
                return this.latestVer;
            }

            @Nullable
            public PopupAgreementModel getPopup() {
                return this.popup;
            }

            @Nullable
            public registerAgreementModel getRegister() {
                return this.register;
            }


            /**
             * Describes the popup dialog: header and body text, a list of options, and the label
             * and target URL for its submit button.
             */
            public class PopupAgreementModel {
                @Nullable
                private String message_body;
                @Nullable
                private String message_header;
                @Nullable
                private List<AgreementOptionModel> options;
                @Nullable
                private String submitButton;
                @Nullable
                private String submitUrl;

                /**
                 * Getter names keep the underscores of the fields, so under Gson's default naming
                 * message_body and message_header map to JSON keys with the same spelling.
                 */
                @Nullable
                public String getMessage_body() {
                    return this.message_body;
                }

                @Nullable
                public String getMessage_header() {
                    return this.message_header;
                }

                @Nullable
                public List<AgreementOptionModel> getOptions() {
                    return this.options;
                }

                @Nullable
                public String getSubmitButton() {
                    return this.submitButton;
                }

                @Nullable
                public String getSubmitUrl() {
                    return this.submitUrl;
                }
            }


            /**
             * Shorter variant of the popup model with only a body and options, and no header or
             * submit fields.
             */
            public class registerAgreementModel {
                @Nullable
                private String message_body;
                @Nullable
                private List<AgreementOptionModel> options;

                @Nullable
                public String getMessage_body() {
                    return this.message_body;
                }


                @Nullable
                public List<AgreementOptionModel> getOptions() {
                    return this.options;
                }
            }


            /**
             * One option in either prompt; default_checked and mandatory are strings, not
             * booleans, so their truth test is left to the caller.
             */
            public class AgreementOptionModel {
                @Nullable
                private String default_checked;
                @Nullable
                private String mandatory;
                @Nullable
                private String mandatory_message;
                @Nullable
                private String name;
                @Nullable
                private String text;
                @Nullable
                private String value;

                @Nullable
                public String getDefault_checked() {
                    return this.default_checked;
                }

                @Nullable
                public String getMandatory() {
                    return this.mandatory;
                }

                @Nullable
                public String getMandatory_message() {
                    return this.mandatory_message;
                }

                @Nullable
                public String getName() {
                    return this.name;
                }

                @Nullable
                public String getText() {
                    return this.text;
                }

                @Nullable
                public String getValue() {
                    return this.value;
                }
            }

        }
    }
}
