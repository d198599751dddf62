/*
 * A greenDAO session that owns the single DAO for DictEntity. The constructor clones that DAO's
 * config from the supplied map, so the identity-scope cache belongs to this session only, and then
 * registers the DAO under DictEntity.class. clear() empties that cache, so later reads come from
 * the database again.
 */
package com.ralrobex.tvstationproject.db;

import com.ralrobex.tvstationproject.model.DictEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dictEntityDaoConfig;

    private final DictEntityDao dictEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain a config for DictEntityDao, or get() returns null and clone()
        // throws.
        dictEntityDaoConfig = daoConfigMap.get(DictEntityDao.class).clone();
        dictEntityDaoConfig.initIdentityScope(type);

        dictEntityDao = new DictEntityDao(dictEntityDaoConfig, this);

        registerDao(DictEntity.class, dictEntityDao);
    }

    public void clear() {
        dictEntityDaoConfig.clearIdentityScope();
    }

    public DictEntityDao getDictEntityDao() {
        return dictEntityDao;
    }

}
