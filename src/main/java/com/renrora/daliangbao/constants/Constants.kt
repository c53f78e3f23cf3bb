/*
 * Gathers the app's shared fixed values: the server base address, storage keys for user fields,
 * Int event codes, String keys for screen extras and request fields, a list of Chinese depot
 * building structure names, and a long Chinese user service agreement and privacy policy text.
 * Everything lives in the companion object of Constants, so callers read Constants.NAME without
 * creating an instance. The one piece of shared state is the mutable structure-name list, which is
 * a single list for the whole process. Every const val is a compile-time constant copied into each
 * place that uses it, so a changed value only reaches code compiled against it. Keys match by
 * exact, case-sensitive string, so other code sees the value, not the constant's name.
 */
package com.renrora.daliangbao.constants

import kotlin.jvm.JvmField

/**
 * Declares no instance members, so an instance of Constants has nothing to read; all values come
 * through the companion object.
 */
class Constants {
    companion object {
        /**
         * The address ends with a slash, so appending a relative path such as "api/login" gives a
         * path under the root with no slash missing or doubled.
         */
        const val BASE_URL = "http://203.0.113.10:8040/"

        /**
         * These four keys are used for the signed-in user's id, token, data and depot; code that
         * writes a value and code that reads it back must use the same constant, because a key
         * spelled differently names a different entry.
         */
        const val SP_USER_ID = "user_id"
        const val SP_USER_TOKEN = "user_token"
        const val SP_USER_DATA = "user_data"
        const val SP_USER_DEPOT = "user_depot"

        /**
         * Two Int codes with consecutive values. They sit in the 1000 range, apart from the
         * EVENTBUS_ codes, which start at 10000.
         */
        const val NET_TOKEN_INVI_1 = 1001
        const val NET_TOKEN_INVI_2 = 1002

        /**
         * The eighteen event codes below are all distinct, grouped by leading digit (1 through 9).
         * A new code needs a value not already listed, or two events would compare equal.
         */
        const val EVENTBUS_USER_CENTER = 10000
        const val EVENTBUS_REFRESH_USER_DATA = 10001
        const val EVENTBUS_REFRESH_ADDRESS = 20000
        const val EVENTBUS_REFRESH_CARS = 20001
        const val EVENTBUS_REFRESH_FEED = 20002
        const val EVENTBUS_REFRESH_CUSTOMER_LIST = 30000
        const val EVENTBUS_REFRESH_CUSTOMER_DETAIL = 30001
        const val EVENTBUS_REFRESH_NEW_CUSTOMER = 30002
        const val EVENTBUS_REFRESH_NEW_CUSTOMER_COUNT = 30003
        /**
         * Declared between the 30000 and 60000 groups. Declaration order has no effect; only the
         * value identifies the event.
         */
        const val EVENTBUS_REFRESH_SHARE_MEMBER_LIST = 70001
        const val EVENTBUS_REFRESH_FOOD_DATA_1 = 60001
        const val EVENTBUS_REFRESH_FOOD_DATA_2 = 60002
        const val EVENTBUS_REFRESH_FOOD_DATA_3 = 60003
        const val EVENTBUS_REFRESH_WARE_HOUSE_LIST = 80001
        const val EVENTBUS_REFRESH_WARE_HOUSE_ITEM_LIST = 80002
        /**
         * The 9000x codes are declared in descending order, 90003 then 90002 then 90001, so
         * position in the list says nothing about value.
         */
        const val EVENTBUS_REFRESH_INVENTORY_STATUS = 90003
        const val EVENTBUS_REFRESH_COLLECTION_LIST = 90002
        const val EVENTBUS_GET_INPUT_COMMENT = 90001


        /**
         * Several extra keys share their string with a NET_ key: INTENT_TYPE and NET_TYPE are both
         * "type", and INTENT_UUID and NET_UUID are both "uuID". The constants are separate, so
         * editing one leaves the other unchanged.
         */
        const val INTENT_TYPE = "type"
        const val INTENT_NAME = "userName"
        const val INTENT_USERS = "userMembers"
        const val INTENT_SHARE_MEMBERS = "shareMembers"
        const val INTENT_ADDRESS = "userAddress"
        const val INTENT_PHONE = "phone"
        const val INTENT_USER_CAR = "userCar"
        const val INTENT_WEIGHT_USER_CAR = "weightUserCar"
        /**
         * The key is the literal "updataCar", and whoever reads this extra must use the same
         * spelling.
         */
        const val INTENT_UPDATA_CAR = "updataCar"
        const val INTENT_CAR_ID = "carID"
        const val INTENT_ORDER_TYPE = "orderType"
        const val INTENT_DEPOT_NUMBER = "depotNumber"
        const val INTENT_DEPOT_NAME = "depotName"
        const val INTENT_DEPOT_ID = "depotID"
        const val INTENT_ORDER_ID = "orderID"
        const val INTENT_ORG_ID = "orgID"
        const val INTENT_ORG_MANGE_STATE = "orgMangeState"
        const val INTENT_CUSTOMER_BEAN = "customerBean"
        const val INTENT_NEW_CUSTOMER_BEAN = "newCustomerBean"
        const val INTENT_REQUEST_CUSTOMER_ADD = "requestAddCustomer"
        /**
         * The value starts with a capital letter, "UserDataBean", so "userDataBean" would be a
         * different key. INTENT_ORG_SINGLE_MEMBER and INTENT_DEPOT_DTO follow the same capitalised
         * form.
         */
        const val INTENT_USER_DATA_BEAN = "UserDataBean"
        const val INTENT_FEED_DETAIL = "feedDetail"
        const val INTENT_ARTICLE_BEAN = "articleBean"
        const val INTENT_CUSTOMER_NAME = "customerName"
        const val INTENT_CUSTOMER_REMARK = "customerRemark"
        const val INTENT_CUSTOMER_STAR = "customerStar"
        const val INTENT_CUSTOMER_ID = "customerID"
        const val INTENT_NEED_SHOW_VIEW = "needShowBottomView"
        const val INTENT_ORG_SINGLE_MEMBER = "OrgSingleMember"
        const val INTENT_NEED_SEARCH_CAR = "needSearchCar"
        const val INTENT_ALL_DEPOT_DATA = "allDepotData"
        const val INTENT_SEARCH_FOOD_CONDITION = "searchFoodCondition"
        const val INTENT_BANNER_DATA = "bannerBean"
        const val INTENT_GRAIN_TYPE = "grainType"
        const val INTENT_FOOD_TYPE = "foodType"
        const val INTENT_FOOD_STATE = "foodState"
        const val INTENT_DEPOT_DTO = "DepotDTO"
        const val INTENT_DEPOT_VARIETY = "depotVariety"
        const val INTENT_ACCOUNT_UPGRADE_TITLE = "accountUpgradeTitle"
        const val INTENT_ACCOUNT_UPGRADE_DETAIL = "accountUpgradeDetail"
        const val INTENT_IS_ENABLE = "isEnable"
        const val INTENT_WARE_HOUSE_NAME = "wareHouseName"
        const val INTENT_WARE_HOUSE = "wareHouse"
        const val INTENT_DEPOT_GRAIN_TYPE_LIST = "depotGrainTypeList"
        const val INTENT_COME_FROM_TODAY = "comeFromToday"
        const val INTENT_ADDRESS_BOOK_TYPE = "addressBookType"
        /**
         * "startDate" and INTENT_START_TIME's "startDateString" are two separate keys, so a value
         * put under one is not found under the other. The same holds for the end pair.
         */
        const val INTENT_START_DATE = "startDate"
        const val INTENT_END_DATE = "endDate"
        const val INTENT_START_TIME = "startDateString"
        const val INTENT_END_TIME = "endDateString"
        const val INTENT_CREAT_USER_NAME = "creatUserName"
        const val INTENT_POSITION = "position"
        const val INTENT_UUID = "uuID"

        //ALL
        const val NET_CODE="code"
        /**
         * The paging keys go together. For example, currentPage 2 with pageSize 20 are sent as two
         * separate fields under these exact names.
         */
        const val NET_CURRENT_PAGE="currentPage"
        const val NET_PAGE_SIZE="pageSize"
        const val NET_TYPE="type"

        //user
        const val NET_PASSWORD = "password"
        const val NET_UUID = "uuID"
        const val NET_PHONE = "phone"
        const val NET_USER_ACCOUNT="userAccount"
        const val NET_USER_ID="userID"
        const val NET_USER_NAME="userName"
        const val NET_USER_PASSWORD="userPassword"
        const val NET_ALL_STATE="allState"
        const val NET_ACCOUNT="account"
        /**
         * "passWord" differs from NET_PASSWORD's "password" only in the case of one letter.
         * Because keys are case-sensitive, they name different fields, and NET_USER_PASSWORD's
         * "userPassword" is a third one.
         */
        const val NET_PASSWORD_2="passWord"
        const val NET_USER_CLIENT="userClient"
        const val NET_STATE="state"
        const val NET_CAR_LICENSE="carLicense"
        const val NET_CAR_DRIVING_LICENSE="carDrivingLicense"
        const val NET_CAR_IMG="carImg"
        const val NET_CAR_IMG_BODY="carImgBody"
        /**
         * The constant's name contains the digit 1, while the value "carDlImg" has a lowercase L.
         * Code that types the key by hand must copy the value, not the name. The same holds for
         * the _BACK variant below.
         */
        const val NET_CAR_D1_IMG="carDlImg"
        const val NET_CAR_D1_IMG_BACK="carDlImgBack"
        const val NET_CAR_SIZE="carSize"
        const val NET_CAR_WEIGHT="carWeight"
        /**
         * "carLicesne" and NET_CAR_LICENSE's "carLicense" are two distinct strings. Swapping one
         * constant for the other changes the field name that is sent.
         */
        const val NET_CAR_LICESNE="carLicesne"
        const val NET_CAR_TYPE="carType"
        const val NET_CAR_ID="carID"
        const val NET_PAYMENT_AMOUNT="paymentAmount"
        /**
         * The value is all lowercase, "osskey", unlike the camelCase keys around it.
         */
        const val NET_OSS_KEY="osskey"
        const val NET_ORG_TYPE="orgType"
        const val NET_ORG_NAME="orgName"
        const val NET_ORG_USED="orgUsed"
        const val NET_ORG_ADDRESS="orgAddress"
        const val NET_ORG_EMAIL="orgEmail"
        const val NET_ORG_ID="orgID"
        const val NET_ORG_PROVINCE="orgProvince"
        const val NET_ORG_CITY="orgCity"
        /**
         * The value is "orgCounty", which matches NET_USER_COUNTY and NET_CUSTOMER_COUNTY rather
         * than the constant's name. The value is what gets sent.
         */
        const val NET_ORG_COUNTRY="orgCounty"
        const val NET_USER_CITY="userCity"
        const val NET_USER_ADDRESS="userAddress"
        const val NET_USER_PROVINCE="userProvince"
        const val NET_USER_COUNTY="userCounty"
        /**
         * The collection fields come as a pair: collectionType gives the kind and isCollection
         * gives the flag, each under its own key.
         */
        const val NET_COLLECTION_TYPE="collectionType"
        const val NET_IS_COLLECTION="isCollection"

        /**
         * The article and opinion pairs each join an ID key with a text key, so the id and the
         * body travel as separate fields.
         */
        const val NET_ARTICLE_ID="articleID"
        const val NET_ARTICLE_TEXT="articleText"

        const val NET_OPINION_ID="opinionID"
        const val NET_OPINION_TEXT="opinionText"
        //user中心
        const val NET_USER_NICK_NAME = "userNickName"
        const val NET_USER_NATION = "userNation"

        const val NET_USER_SEX = "userSex"
        const val NET_USER_BIRTH_DAY = "userBirthday"
        const val NET_USER_EMAIL = "userEmail"

        const val NET_ADD_TYPE="addType"
        const val NET_ADDRESS_PHONE="addressPhone"
        const val NET_ADDRESS_NAME="addressName"
        const val NET_ADDRESS_DETAILS="addressDetails"
        /**
         * The name has a double underscore, but the value "addressCity" follows the same pattern
         * as the other address keys.
         */
        const val NET_ADDRESS__CITY="addressCity"
        const val NET_ADDRESS_PROVINCE="addressProvince"
        const val NET_ADDRESS_COUNTY="addressCounty"
        const val NET_ADDRESS_ID="addressID"

        //货仓
        const val NET_DEPOT_ID = "depotID"
        /**
         * The depot keys mirror several INTENT_ keys by value. For example, NET_DEPOT_ID and
         * INTENT_DEPOT_ID are both "depotID", yet each constant can be changed without affecting
         * the other.
         */
        const val NET_DEPOT_NAME = "depotName"
        const val NET_DEPOT_GRAIN_TYPE = "depotGrainType"
        const val NET_DEPOT_VARIETY = "depotVariety"
        /**
         * "totalDepotGrainType" is a separate key from NET_DEPOT_GRAIN_TYPE's "depotGrainType".
         */
        const val NET_TOTAL_DEPOT_GRAIN_TYPE = "totalDepotGrainType"
        const val NET_DEPOT_WEIGHT = "depotWeight"
        const val NET_DEPOT_VOLUME = "depotVolume"
        const val NET_DEPOT_STRUCTURE = "depotStructure"
        const val NET_DEPOT_NUMBER = "depotNumber"
        const val NET_DEPOT_HIGH = "depotHigh"
        const val NET_DEPOT_LONG = "depotLong"
        const val NET_DEPOT_STATE = "depotState"
        /**
         * "depotParentID" here and "parentDepotID" on the next line use the same words in a
         * different order, so they are two different keys.
         */
        const val NET_DEPOT_PARENT_ID = "depotParentID"
        const val NET_PARENT_DEPOT_ID = "parentDepotID"
        const val NET_DEPOT_NUMBER_NAME = "depotNumberName"
        /**
         * These date keys hold the same strings as INTENT_START_DATE and INTENT_END_DATE,
         * "startDate" and "endDate".
         */
        const val NET_START_DATE = "startDate"
        const val NET_END_DATE = "endDate"
        const val NET_DEPOT_YEAR="depotYear"
        const val NET_DEPOT_TON= "depotTon"
        /**
         * The value "depotTonwarn" has a lowercase w after "Ton", and it must be matched exactly.
         */
        const val NET_DEPOT_TONWARN="depotTonwarn"

        //order
        const val NET_ORDER_TYPE = "orderType"
        /**
         * The order keys are literal field names. For example, NET_ORDER_LONG_LA sends
         * "orderLongla", spelled exactly as shown.
         */
        const val NET_GRAIN_VARIETY = "grainVariety"
        const val NET_ORDER_WEIGHT = "orderWeight"
        const val NET_UNIT = "unit"
        const val NET_PRICE_UNIT = "priceUnit"
        const val NET_ORDER_ADDRESS = "orderAddress"
        const val NET_ORDER_DE_ADDRESS = "orderDeAddress"
        const val NET_ORDER_LONG_LA = "orderLongla"
        const val NET_GRAIN_TYPE="grainType"
        const val NET_ORDER_NUM="orderNum"
        const val NET_ORDER_STATE="orderState"
        /**
         * "orderID" is also the value of INTENT_ORDER_ID, so one string serves as both a request
         * field name and an extra key.
         */
        const val NET_ORDER_ID="orderID"
        const val NET_ORDER_AMOUNT="orderAmount"
        const val NET_UNPAID_AMOUNT="unpaidAmount"

        //- customer
        const val NET_CUSTOMER_REMARK = "customerRemark"
        /**
         * The customer keys all share the "customer" prefix. NET_CUSTOMER_ID's "customerID" equals
         * INTENT_CUSTOMER_ID.
         */
        const val NET_CUSTOMER_NAME = "customerName"
        const val NET_CUSTOMER_PHONE = "customerPhone"
        const val NET_CUSTOMER_COUNTY = "customerCounty"
        const val NET_CUSTOMER_TYPE = "customerType"
        const val NET_CUSTOMER_CITY = "customerCity"
        const val NET_CUSTOMER_ADDRESS = "customerAddress"
        const val NET_CUSTOMER_AMOUNT = "customerAmount"
        /**
         * "customerUserID" is a separate key from NET_USER_ID's "userID", so a user id sent under
         * one is not read under the other.
         */
        const val NET_CUSTOMER_USER_ID = "customerUserID"
        const val NET_CUSTOMER_PROVINCE = "customerProvince"
        const val NET_CUSTOMER_ID = "customerID"
        //<editor-fold desc="category">
        @JvmField
        val DEPOT_BUILDING_STRACTURE: MutableList<String> = mutableListOf("普通平房仓", "钢混仓", "钢构仓", "砖瓦仓", "钢板平房仓", "普通立筒仓", "钢板立筒仓", "普通浅圆仓", "钢板浅圆仓")
        //</editor-fold>
        const val AGREEMENT_STRING = "用户服务协议及隐私政策\n" +
                "\n" +
                "在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。本协议约定示例商贸集团（以下简称“示例商贸”）与用户之间关于“大粮宝”软件服务（以下简称“服务“）的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由示例商贸随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，如果用户不接受修改后的条款，请立即停止使用大粮宝提供的服务，用户继续使用服务将被视为接受修改后的协议。 \n" +
                " \n" +
                "一、账号注册\n" +
                "1、用户在使用本服务前需要注册一个“大粮宝”账号。“大粮宝”账号应当使用手机号码绑定注册，请用户使用尚未与“大粮宝”账号绑定的手机号码，以及未被服务根据本协议封禁的手机号码注册“大粮宝”账号。服务可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。 \n" +
                "2、用户注册时应当授权示例商贸及使用其个人信息方可成功注册“大粮宝”账号。故用户完成注册即表明用户同意服务提取、公开及使用用户的信息。 \n" +
                "3、鉴于“大粮宝”账号的绑定注册方式，您同意服务在注册时将允许您的手机号码及手机设备识别码等信息用于注册。 \n" +
                "4、在用户注册及使用本服务时，大粮宝需要搜集能识别用户身份的个人信息以便服务可以在必要时联系用户，或为用户提供更好的使用体验。大粮宝搜集的信息包括但不限于用户的姓名、地址；大粮宝同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。 \n" +
                " \n" +
                "二、用户个人隐私信息保护\n" +
                "1、如果示例商贸发现或收到他人举报或投诉用户违反本协议约定的，示例商贸有权不经通知随时对相关内容，包括但不限于用户资料、发贴记录进行审查、删除，并视情节轻重对违规账号处以包括但不限于警告、账号封禁 、设备封禁 、功能封禁 的处罚，且通知用户处理结果。 \n" +
                "2、因违反用户协议被封禁的用户，可以自行与示例商贸联系。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可提交申诉，示例商贸将对申诉进行审查，并自行合理判断决定是否变更处罚措施。 \n" +
                "3、用户理解并同意，示例商贸有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应承担由此而产生的一切法律责任。 \n" +
                "4、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿示例商贸与合作公司、关联公司，并使之免受损害。 \n" +
                " \n" +
                "三、用户发布内容规范\n" +
                "1、本条所述内容是指用户使用服务的过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于账号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用账号或本服务所产生的内容。 \n" +
                "2、用户不得利用“大粮宝”账号或本服务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容： \n" +
                "(1) 反对宪法所确定的基本原则的； \n" +
                "(2) 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的； \n" +
                "(3) 损害国家荣誉和利益的； \n" +
                "(4) 煽动民族仇恨、民族歧视，破坏民族团结的； \n" +
                "(5) 破坏国家宗教政策，宣扬邪教和封建迷信的； \n" +
                "(6) 散布谣言，扰乱社会秩序，破坏社会稳定的； \n" +
                "(7) 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的； \n" +
                "(8) 侮辱或者诽谤他人，侵害他人合法权益的； \n" +
                "(9) 含有法律、行政法规禁止的其他内容的信息。 \n" +
                "3、用户不得利用“大粮宝”账号或本服务制作、上载、复制、发布、传播如下干扰“服务”正常运营，以及侵犯其他用户或第三方合法权益的内容： \n" +
                "(1) 含有任何性或性暗示的； \n" +
                "(2) 含有辱骂、恐吓、威胁内容的； \n" +
                "(3) 含有骚扰、垃圾广告、恶意信息、诱骗信息的； \n" +
                "(4) 涉及他人隐私、个人信息或资料的； \n" +
                "(5) 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的； \n" +
                "(6) 含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。 \n" +
                " \n" +
                "四、使用规则\n" +
                "1、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表示例商贸的观点、立场或政策，示例商贸对此不承担任何责任。 \n" +
                "2、用户不得利用“大粮宝”账号或本服务进行如下行为： \n" +
                "(1) 提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的； \n" +
                "(2) 强制、诱导其他用户关注、点击链接页面或分享信息的； \n" +
                "(3) 虚构事实、隐瞒真相以误导、欺骗他人的； \n" +
                "(4) 利用技术手段批量建立虚假账号的； \n" +
                "(5) 利用“大粮宝”账号或本服务从事任何违法犯罪活动的； \n" +
                "(6) 制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的； \n" +
                "(7) 其他违反法律法规规定、侵犯其他用户合法权益、干扰“大粮宝”正常运营或服务未明示授权的行为。 \n" +
                "3、用户须对利用“大粮宝”账号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与示例商贸无关。 如因此给示例商贸或第三方造成损害的，用户应当依法予以赔偿。 \n" +
                "4、大粮宝提供的服务中可能包括广告，用户同意在使用过程中显示大粮宝和第三方供应商、合作伙伴提供的广告。除法律法规明确规定外，用户应自行对依该广告信息进行的交易负责， " +
                "对用户因依该广告信息进行的交易或前述广告商提供的内容而遭受的损失或损害，示例商贸不承担任何责任。 \n" +
                " \n" +
                "五、其他\n" +
                "1、示例商贸郑重提醒用户注意本协议中免除示例商贸责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。 \n" +
                "2、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和示例商贸之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交示例商贸住所地有管辖权的人民法院管辖。 \n" +
                "3、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。\n" +
                "\n" +
                "本《协议》版权由示例商贸所有，示例商贸保留一切对本《协议》解释的权利。\n" +
                "示例商贸集团\n"

    }


}
