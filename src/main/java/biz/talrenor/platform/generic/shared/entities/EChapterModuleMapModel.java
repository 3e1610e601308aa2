package biz.talrenor.platform.generic.shared.entities;

import java.util.LinkedList;
import java.util.List;

/**
 * Maps a chapter to a module.
 */
public class EChapterModuleMapModel extends EObjectModel {
    
    private String moduleID;
    private String chapterID;

    /**
     * The arguments are chapter first, then module, which is the reverse of the field order.
     * Swapping them silently stores the ids the wrong way round.
     */
    public EChapterModuleMapModel(final String chapterID, final String moduleID) {
        super();
        this.moduleID = moduleID;
        this.chapterID = chapterID;
    }

    /**
     * @return the moduleID
     */
    public String getModuleID() {
        return moduleID;
    }

    /**
     * @param moduleID the moduleID to set
     */
    public void setModuleID(final String moduleID) {
        this.moduleID = moduleID;
    }

    /**
     * @return the chapterID
     */
    public String getChapterID() {
        return chapterID;
    }

    /**
     * @param chapterID the chapterID to set
     */
    public void setChapterID(final String chapterID) {
        this.chapterID = chapterID;
    }

    /**
     * @return the list in the order chapterID, moduleID.
     */
    public List<String> toList() {
        // Both ids are checked before the list is built, so the returned list never holds a null.
        // The order is always chapterID, then moduleID.
        if (this.moduleID == null) {
            throw new NullPointerException("Module ID must not be null!");
        }
        if (this.chapterID == null) {
            throw new NullPointerException("Chapter ID must not be null!");
        }
        
        final List<String> list = new LinkedList<String>();
        list.add(this.chapterID);
        list.add(this.moduleID);
        return list;
    }

    
    @Override
    public String toString() {
        return "\nEModuleModel [moduleID=" + moduleID + ", chapterID=" + chapterID + "]\n";
    }

}
