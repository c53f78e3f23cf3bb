// Backend stand-in for the app's server, written for this project from the app's calls: articles with reads, comments,
// likes and collections, banners and the function menu. Articles and banners come from BackendServer.addArticle and
// addBanner (the app only reads them).
package stubserver;

import stubserver.BackendServer.Req;
import stubserver.Store.Rec;

import static stubserver.BackendServer.fail;

final class News {
    private final Store st;

    News(BackendServer s) {
        st = s.store;
        s.on("GET", "systems/banners", false, r -> st.all("banners", b -> b.s("bannerState").equals("1")));
        s.on("GET", "systems/articlesList", false, r -> Store.pageObj(st.t("articles"), r, a -> article(a, null)));
        s.on("GET", "external/articleDetail/{articleID}", false, r -> read(r, null));
        s.on("GET", "information/articleDetail/{articleID}", true, r -> read(r, r.user));
        s.on("POST", "information/updateCollection", true, this::collect);
        s.on("GET", "systems/articleComment/{articleID}", false, r -> Store.pageObj(
                st.all("comments", c -> c.s("articleID").equals(article(r.v("articleID")).s("articleID"))), r, this::comment));
        s.on("POST", "information/addArticleComment", true, this::addComment);
        s.on("GET", "information/getMyArticleCollectionList", true, r -> Store.pageObj(st.all("collections",
                c -> c.s("userID").equals(r.user.s("userID")) && c.s("collectionType").equals("1")), r,
                c -> article(article(c.s("articleID")), r.user)));
        s.on("GET", "external/functions/app", false, r -> st.t("functions"));
        s.on("GET", "functions/app", true, r -> st.t("functions"));
    }

    static String addArticle(Store st, String title, String from, int type, String text, String url, String mainImg) {
        String id = st.id();
        st.t("articles").add(0, new Rec().set("articleID", id).set("articleTitle", title).set("articleFrom", from)
                .set("articleType", type).set("articleText", text).set("articleUrl", url).set("articleMainimg", mainImg)
                .set("articleTime", Store.now()).set("articleRead", "0").set("articleShare", "0"));
        return id;
    }

    static String addBanner(Store st, int type, String img, String text, String url) {
        String id = st.id();
        st.t("banners").add(new Rec().set("bannerID", id).set("bannerType", type).set("bannerState", "1").set("bannerUrl", url)
                .set("bannerImg", img).set("bannerText", text));
        return id;
    }

    private Rec article(String id) {
        Rec a = st.find("articles", x -> x.s("articleID").equals(id));
        if (a == null) throw fail("文章不存在");
        return a;
    }

    private long count(Rec a, String type) {
        return st.t("collections").stream().filter(c -> c.s("articleID").equals(a.s("articleID")) && c.s("collectionType").equals(type)).count();
    }

    private boolean did(Rec a, Rec user, String type) {
        return user != null && st.find("collections", c -> c.s("articleID").equals(a.s("articleID"))
                && c.s("userID").equals(user.s("userID")) && c.s("collectionType").equals(type)) != null;
    }

    /** ArticleBean: isCollect / isPraise 1 = done by the caller, 2 = not. */
    private Rec article(Rec a, Rec user) {
        return Store.pick(a, "articleID", "articleTitle", "articleFrom", "articleType", "articleText", "articleUrl",
                "articleMainimg", "articleTime", "articleRead", "articleShare")
                .set("articleCollect", String.valueOf(count(a, "1"))).set("articlePraise", String.valueOf(count(a, "2")))
                .set("isCollect", did(a, user, "1") ? "1" : "2").set("isPraise", did(a, user, "2") ? "1" : "2");
    }

    private Object read(Req r, Rec user) {
        Rec a = article(r.v("articleID"));
        a.set("articleRead", String.valueOf(Long.parseLong(a.s("articleRead")) + 1));
        return article(a, user);
    }

    /** collectionType "1" collects, "2" likes; isCollection "1" sets it, "2" takes it back. */
    private Object collect(Req r) {
        Rec a = article(r.p("articleID"));
        String type = r.p("collectionType");
        if (!type.matches("[12]")) throw fail("操作类型不正确");
        String what = type.equals("1") ? "收藏" : "点赞";
        boolean done = did(a, r.user, type);
        if (r.p("isCollection").equals("1")) {
            if (done) throw fail("您已" + what + "该文章");
            st.t("collections").add(0, new Rec().set("userID", r.user.s("userID")).set("articleID", a.s("articleID"))
                    .set("collectionType", type).set("crttime", Store.now()));
            return what + "成功";
        }
        if (!done) throw fail("您尚未" + what + "该文章");
        st.t("collections").removeIf(c -> c.s("articleID").equals(a.s("articleID")) && c.s("userID").equals(r.user.s("userID"))
                && c.s("collectionType").equals(type));
        return "取消" + what + "成功";
    }

    private Rec comment(Rec c) {
        Rec u = st.find("users", x -> x.s("userID").equals(c.s("userID")));
        return Store.pick(c, "commentID", "articleID", "userID", "articleTime", "articleText", "articleReply")
                .set("userName", u == null ? c.s("userName") : u.s("userName"))
                .set("userPhoto", u == null ? "" : u.s("userPhotoUrl"));
    }

    private Object addComment(Req r) {
        Rec a = article(r.p("articleID"));
        if (r.p("articleText").isEmpty()) throw fail("评论内容不能为空");
        st.t("comments").add(0, new Rec().set("commentID", st.id()).set("articleID", a.s("articleID"))
                .set("userID", r.user.s("userID")).set("userName", r.user.s("userName")).set("articleTime", Store.now())
                .set("articleText", r.p("articleText")).set("articleReply", ""));
        return "评论成功";
    }

}
