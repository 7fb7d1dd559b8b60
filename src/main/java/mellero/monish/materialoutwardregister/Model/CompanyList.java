/*
 * Holds one company's code and name, as returned in the list from ApiService.getCompanyResponse.
 * Both are private strings exposed through a getter and setter, and with Gson's name matching they
 * read from CoCode and CoName keys.
 */
package mellero.monish.materialoutwardregister.Model;

public class CompanyList {

        private String CoCode;
        private String CoName;

        /**
         *
         * @return
         * The CoCode
         */
        public String getCoCode() {
            return CoCode;
        }

        /**
         *
         * @param CoCode
         * The CoCode
         */
        public void setCoCode(String CoCode) {
            this.CoCode = CoCode;
        }

        /**
         *
         * @return
         * The CoName
         */
        public String getCoName() {
            return CoName;
        }

        /**
         *
         * @param CoName
         * The CoName
         */
        public void setCoName(String CoName) {
            this.CoName = CoName;
        }

    }
