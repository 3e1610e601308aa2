/*
 * Registers the inherited user level stats model under the entity name "LevelStats" and adds
 * nothing else.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.UserLevelStatsModel;

@FatTableEntityName(name = "LevelStats")
public class RCLevelStatsModel extends UserLevelStatsModel {

    public RCLevelStatsModel() {
    }
}
