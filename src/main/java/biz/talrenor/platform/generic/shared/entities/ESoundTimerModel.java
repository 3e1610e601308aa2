/*
 * Stores one timed sound entry: a name, an hours trigger, a sound link and a withTTS switch, each
 * mapped by annotations to a generic column, with plain accessors around them.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

@FatTableEntityName(name = "SoundTimer")
public class ESoundTimerModel extends EObjectModel {

    /**
     * The trigger is kept as free text; nothing in this class parses or checks it, and the setter
     * stores whatever it is given.
     */
    @PersistenceName(columnName = "string1")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String hoursTrigger;

    @PersistenceName(columnName = "string2")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String soundLink;

    @PersistenceName(columnName = "string3")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String name;

    /**
     * Primitive boolean defaulting to false, so it is never null and reads false until set.
     */
    @PersistenceName(columnName = "boolean1")
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private boolean withTTS = false;

    public String getHoursTrigger() {
        return hoursTrigger;
    }

    public void setHoursTrigger(String hoursTrigger) {
        this.hoursTrigger = hoursTrigger;
    }

    public String getSoundLink() {
        return soundLink;
    }

    public void setSoundLink(String soundLink) {
        this.soundLink = soundLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isWithTTS() {
        return withTTS;
    }

    public void setWithTTS(boolean withTTS) {
        this.withTTS = withTTS;
    }

}
