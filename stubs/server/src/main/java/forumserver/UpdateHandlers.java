/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the version answer that the
 * older update check (service/UpdateService) reads into model/Update, from the stored app config.
 */
package forumserver;

class UpdateHandlers extends Handlers {
    UpdateHandlers(ForumServer server) {
        super(server);
    }

    /**
     * plugin.php?id=api_update_manage&type=android&version=..: {statu, version_str, updateInfo}
     * without an envelope; statu 1 when the caller's version is not the latest, else 0.
     */
    Reply version(Request request) {
        if (!"api_update_manage".equals(request.param("id"))) {
            return Reply.notFound(request.path);
        }
        String latest = store.config.latestVer;
        return Reply.json(Reply.obj(
                "statu", latest.equals(request.param("version")) ? 0 : 1,
                "version_str", latest,
                "updateInfo", "Version " + latest + " is out."));
    }
}
