/*
 * Lists the user's chat rooms in clickable rows drawn by ChatRoomAdapter. Rooms are fetched
 * through a single filter that names the server's getChatRooms datasource method and carries the
 * title "Chats".
 */
package app.drabevia.redcarpet.views;

import android.content.Context;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.views.EListView;

public class ChatRoomsListView extends EListView<EChatRoomModel>{

    public ChatRoomsListView(Context context) {
        super(context);
        setDataAdapter(new ChatRoomAdapter(getContext()));
        setDatasource(new EDatasource(context));
        setFilters(createFilters(), null);
        setRowClickEnabled(true);
    }

    private List<FilterModel> createFilters() {
        String colName = EChatRoomModel.class.getName();
        FilterModel fRooms = new FilterModel(colName,
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getChatRooms", "Chats", "0");
        return Utils.createList(new FilterModel[]{fRooms});
    }
}
