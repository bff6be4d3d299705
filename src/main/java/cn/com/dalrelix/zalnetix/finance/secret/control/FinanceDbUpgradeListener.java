/*
 * Tells the DbUpgradeListener upgrade routine how to treat each table when the schema changes,
 * answering per DAO entity class. For UserModel it answers true both to keeping the data and to
 * handling only part of it. It names the 22 columns to carry over and gives the column definitions
 * for a temporary table that holds them. It also gives the full CREATE TABLE for the new
 * USER_MODEL, with those 22 columns plus 12 more. NotReadSystemMsgEntity data is not kept, and
 * every other class falls back to the superclass for the yes-or-no answers and gets null column
 * lists and SQL.
 */
package cn.com.dalrelix.zalnetix.finance.secret.control;

import cn.com.dalrelix.zalnetix.finance.secret.dao.UserModelDao.Properties;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;

import de.greenrobot.dao.db.DbUpgradeListener;

public class FinanceDbUpgradeListener extends DbUpgradeListener {

	@Override
	public boolean shouldKeepTableData(
			Class<?> daoClass) {

		// 返回false代表此表不需要保持
		if (UserModel.class == daoClass) {

			// True keeps UserModel data across the upgrade; the branch below answers false for
			// unread system messages so their data is not kept.
			return true;

		}else if(NotReadSystemMsgEntity.class == daoClass){
			return false;
		}

		return super.shouldKeepTableData(daoClass);
	}

	@Override
	public boolean shouldDealPartTableData(
			Class<?> daoClass) {

		// 是否需要只取出部分数据进行处理
		if (UserModel.class == daoClass ) {

			// Pairs with shouldKeepTableDataColumns, which names the subset of UserModel columns
			// that this partial handling covers.
			return true;

		}

		return super.shouldKeepTableData(daoClass);
	}

	@Override
	public String shouldKeepTableDataColumns(
			Class<?> daoClass) {

		if (UserModel.class == daoClass) {

			// The column names come from UserModelDao.Properties, so renaming a property there
			// changes them here. The list is comma-separated and padded with a space at each end
			// so it can sit between other SQL words. It must name the same 22 columns, in the same
			// order, as getTempKeepColumnsTableCreatSql and the start of getNewTableCreatSql, so a
			// kept column has to be added to all three.
			return " " + Properties.Id.columnName + ","
					+ Properties.LoginName.columnName + ","
					+ Properties.LoginPassword.columnName + ","
					+ Properties.Token.columnName + ","
					+ Properties.HeadImageUrl.columnName + ","
					+ Properties.FullName.columnName + ","
					+ Properties.Gender.columnName + ","
					+ Properties.Mobile.columnName + ","
					+ Properties.CityId.columnName + ","
					+ Properties.CityName.columnName + ","
					+ Properties.AgencyId.columnName + ","
					+ Properties.AgencyName.columnName + ","
					+ Properties.OfficeAddress.columnName + ","
					+ Properties.DetailAddress.columnName + ","
					+ Properties.OfficeLongitude.columnName + ","
					+ Properties.OfficeLatitude.columnName + ","
					+ Properties.CurrentLongitude.columnName + ","
					+ Properties.CurrentLatitude.columnName + ","
					+ Properties.Title.columnName + ","
					+ Properties.YearIncome.columnName + ","
					+ Properties.EasemobId.columnName + ","
					+ Properties.EasemobPassword.columnName + " ";
		}

		// A null answer means no column subset is named for this class.
		return null;
	}

	@Override
	public String getTempKeepColumnsTableCreatSql(
			Class<?> daoClass) {
		if (UserModel.class == daoClass) {

			// This is only the body of a column-definition list, with each name in single quotes
			// and no CREATE keyword or parentheses, so the rest of the statement must come from
			// elsewhere. Each column's type matches its type in getNewTableCreatSql.
			return "'" + Properties.Id.columnName + "' INTEGER PRIMARY KEY ,'"
					+ Properties.LoginName.columnName + "' TEXT,'"
					+ Properties.LoginPassword.columnName + "' TEXT,'"
					+ Properties.Token.columnName + "' TEXT,'"
					+ Properties.HeadImageUrl.columnName + "' TEXT,'"
					+ Properties.FullName.columnName + "' TEXT,'"
					+ Properties.Gender.columnName + "' TEXT,'"
					+ Properties.Mobile.columnName + "' TEXT,'"
					+ Properties.CityId.columnName + "' INTEGER,'"
					+ Properties.CityName.columnName + "' TEXT,'"
					+ Properties.AgencyId.columnName + "' INTEGER,'"
					+ Properties.AgencyName.columnName + "' TEXT,'"
					+ Properties.OfficeAddress.columnName + "' TEXT,'"
					+ Properties.DetailAddress.columnName + "' TEXT,'"
					+ Properties.OfficeLongitude.columnName + "' TEXT,'"
					+ Properties.OfficeLatitude.columnName + "' TEXT,'"
					+ Properties.CurrentLongitude.columnName + "' TEXT,'"
					+ Properties.CurrentLatitude.columnName + "' TEXT,'"
					+ Properties.Title.columnName + "' TEXT,'"
					+ Properties.YearIncome.columnName + "' TEXT,'"
					+ Properties.EasemobId.columnName + "' TEXT,'"
					+ Properties.EasemobPassword.columnName + "' TEXT";
		}

		return null;
	}

	@Override
	public String getNewTableCreatSql(
			Class<?> daoClass) {

		if (UserModel.class == daoClass) {

			// The table name is a literal, not taken from the DAO. The first 22 columns repeat the
			// kept set with the same order and types; the 12 after EasemobPassword, from
			// Introduction to BusinessCardUrl, are not in the kept set.
			return " CREATE TABLE 'USER_MODEL' " + "('"
					+ Properties.Id.columnName + "' INTEGER PRIMARY KEY ,'"
					+ Properties.LoginName.columnName + "' TEXT,'"
					+ Properties.LoginPassword.columnName + "' TEXT,'"
					+ Properties.Token.columnName + "' TEXT,'"
					+ Properties.HeadImageUrl.columnName + "' TEXT,'"
					+ Properties.FullName.columnName + "' TEXT,'"
					+ Properties.Gender.columnName + "' TEXT,'"
					+ Properties.Mobile.columnName + "' TEXT,'"
					+ Properties.CityId.columnName + "' INTEGER,'"
					+ Properties.CityName.columnName + "' TEXT,'"
					+ Properties.AgencyId.columnName + "' INTEGER,'"
					+ Properties.AgencyName.columnName + "' TEXT,'"
					+ Properties.OfficeAddress.columnName + "' TEXT,'"
					+ Properties.DetailAddress.columnName + "' TEXT,'"
					+ Properties.OfficeLongitude.columnName + "' TEXT,'"
					+ Properties.OfficeLatitude.columnName + "' TEXT,'"
					+ Properties.CurrentLongitude.columnName + "' TEXT,'"
					+ Properties.CurrentLatitude.columnName + "' TEXT,'"
					+ Properties.Title.columnName + "' TEXT,'"
					+ Properties.YearIncome.columnName + "' TEXT,'"
					+ Properties.EasemobId.columnName + "' TEXT,'"
					+ Properties.EasemobPassword.columnName + "' TEXT,'"
					+ Properties.Introduction.columnName + "' TEXT,'"
					+ Properties.IsVerfied.columnName + "' Integer,'"
					+ Properties.FullNameDescription.columnName + "' TEXT,'"
					+ Properties.OfficeAddressDescription.columnName + "' TEXT,'"
					+ Properties.AgencyDescription.columnName + "' TEXT,'"
					+ Properties.IntroductionDescription.columnName + "' TEXT,'"
					+ Properties.HasSubBranch.columnName + "' INTEGER,'"
					+ Properties.SubBranchID.columnName + "' INTEGER,'"
					+ Properties.SubBranchName.columnName + "' TEXT,'"
					+ Properties.SubBranchDescription.columnName + "' TEXT,'"
					+ Properties.UserPicDescription.columnName + "' TEXT,'"
					+ Properties.BusinessCardUrl.columnName + "' TEXT)";
		}

		return null;
	}
}
