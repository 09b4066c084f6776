/*
 * Rebuilds many app, device-management and SDK entity objects from an Android Parcel through one
 * Parcelable.Creator whose integer kind picks the type to create and the layout to read. Kinds 0
 * to 20 read fields in a fixed order straight from the parcel, so each reader must match the order
 * its writer used. Kinds 21 to 28, and the fallback, read a tagged layout through ParcelReader: a
 * header gives the end position, and each token's low 16 bits pick a field until that end is
 * reached. newArray uses the same kind numbering, so one instance serves both calls for a single
 * type.
 */
package app.network;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.selrador.mdm.core.room.AppLauncherWhite;
import com.selrador.mdm.core.room.BatteryEntity;
import com.selrador.mdm.core.room.GpsEntity;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.KeyValueEntity;
import com.selrador.mdm.core.room.NetworkEntity;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.core.room.ProcessCrashEntity;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.core.room.TriggerEntity;
import com.selrador.mdm.manager.MdmWifiEntity;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;

import java.util.ArrayList;
import java.util.Locale;

import app.badge.BadgeConfig;

import app.intent.IntentHolder;

import app.identifier.UsageRecord;

import app.flags.FlagState;

import app.engine.EventBatch;
import app.engine.TaskRef;
import app.engine.ComponentInfo;
import app.engine.ComponentSpec;
import app.engine.BundleHolder;
import app.engine.BundleWrapper;
import app.engine.TimedEntry;
import app.engine.PayloadEvent;
import app.engine.IdListHolder;
import app.engine.LabelEntry;

import app.metrics.MetricsState;
import app.metrics.MetricsSnapshot;

import app.counter.CounterState;

import app.value.ValueHolder;

import app.parcel.ParcelReader;

// ── Parcelable CREATOR shared by several types, selected by kind ──────────────
public final class ParcelCreator implements Parcelable.Creator {public final int kind;
/**
 * The kind is fixed at construction and is never changed, so each instance always builds the same
 * type; createFromParcel and newArray must agree on the same kind-to-type table.
 */
public ParcelCreator(int k){this.kind=k;}@Override public final Object createFromParcel(Parcel in){switch (kind) {
	        // Each flat case reads values one after another, and the reads are evaluated left to
	        // right, so reordering any read shifts every value after it and misreads the rest of
	        // the parcel.
	        case 0:{
	            String name = in.readString();
	            String pkg = in.readString();
	            return new AppLauncherWhite(name, pkg);
	        }
	        case 1:{
	            // Java evaluates constructor arguments left to right, so the four longs are taken
	            // in parcel order and passed as the first through fourth arguments.
	            return new BatteryEntity(in.readLong(), in.readLong(), in.readLong(), in.readLong());
	        }
	        case 2:{
	            return new GpsEntity(in.readLong(), in.readDouble(), in.readDouble());
	        }
	        case 3:{
	            int id = in.readInt();
	            String name = in.readString();
	            String pkg = in.readString();
	            // Each optional Integer is a presence int followed by the value only when the flag
	            // is non-zero. The flag read runs first inside the ternary, so a flag of 0 gives
	            // null and consumes no value int; any other flag reads the next int.
	            Integer num = in.readInt() == 0 ? null : in.readInt();
	            Integer num2 = in.readInt() == 0 ? null : in.readInt();
	            String value = in.readString();
	            String value2 = in.readString();
	            String s = in.readString();
	            String s2 = in.readString();
	            return new KeyMapEntity(id, name, pkg, num, num2, value, value2, s, s2);
	        }
	        case 4:{
	            String key = in.readString();
	            String value = in.readString();
	            return new KeyValueEntity(key, value, in.readInt());
	        }
	        case 5:{
	            String name = in.readString();
	            int type = in.readInt();
	            // Booleans are stored as ints, and any non-zero value counts as true, not only 1.
	            boolean allow = in.readInt() != 0;
	            boolean hidden = in.readInt() != 0;
	            return new NetworkEntity(name, type, allow, hidden);
	        }
	        case 6:{
	            String title = in.readString();
	            String text = in.readString();
	            String pkg = in.readString();
	            boolean isRead = in.readInt() != 0;
	            long time = in.readLong();
	            return new NotificationEntity(title, text, pkg, isRead, time);
	        }
	        case 7:{
	            String settingName = in.readString();
	            int settingType = in.readInt();
	            String value = in.readString();
	            return new PolicyEntity(settingName, settingType, value);
	        }
	        case 8:{
	            String pkg = in.readString();
	            int pid = in.readInt();
	            String name = in.readString();
	            String stack = in.readString();
	            long time = in.readLong();
	            String reason = in.readString();
	            return new ProcessCrashEntity(pkg, pid, name, stack, time, reason, in.readInt());
	        }
	        case 9:{
	            String command = in.readString();
	            long executeTime = in.readLong();
	            String operator = in.readString();
	            return new SerialHistoryCmd(command, executeTime, operator);
	        }
	        case 10:{
	            String name = in.readString();
	            String operator = in.readString();
	            return new TriggerEntity(name, operator);
	        }
	        case 11:{
	            int security = in.readInt();
	            String capabilities = in.readString();
	            String ssid = in.readString();
	            String encryption = in.readString();
	            return new MdmWifiEntity(security, capabilities, ssid, encryption);
	        }
	        // The badge object is built with fixed defaults and then filled field by field. Every
	        // field listed below is read unconditionally, so the defaults only survive if the
	        // constructor or a later read leaves a field unset.
	        case 12:{
	            BadgeConfig marginEnd = new BadgeConfig(0);
	    	    // defaults, overwritten by the values read below
	    	    marginEnd.maxCount = 255;
	    	    marginEnd.maxWidth = -2;
	    	    marginEnd.maxHeight = -2;
	    	    marginEnd.maxDepth = -2;
	    	    marginEnd.visible = Boolean.TRUE;
	            marginEnd.id =in.readInt();
	            // readSerializable returns null when null was written, so these boxed Integer
	            // fields may end up null. A non-Integer value would fail at the cast with a
	            // ClassCastException.
	            marginEnd.iconResId =(Integer)in.readSerializable();
	            marginEnd.backgroundColor =(Integer)in.readSerializable();
	            marginEnd.textColor =(Integer)in.readSerializable();
	            marginEnd.textSize =(Integer)in.readSerializable();
	            marginEnd.badgeWidth =(Integer)in.readSerializable();
	            marginEnd.badgeHeight =(Integer)in.readSerializable();
	            marginEnd.textAppearance =(Integer)in.readSerializable();
	            // The plain int reads here replace the defaults set above, so maxCount, maxWidth,
	            // maxHeight and maxDepth always come from the parcel.
	            marginEnd.maxCount =in.readInt();
	            marginEnd.number =in.readString();
	            marginEnd.maxWidth =in.readInt();
	            marginEnd.maxHeight =in.readInt();
	            marginEnd.maxDepth =in.readInt();
	            marginEnd.contentDescription =in.readString();
	            marginEnd.tooltip =in.readString();
	            marginEnd.priority =in.readInt();
	            marginEnd.offsetX =(Integer)in.readSerializable();
	            marginEnd.offsetY =(Integer)in.readSerializable();
	            marginEnd.paddingLeft =(Integer)in.readSerializable();
	            marginEnd.paddingTop =(Integer)in.readSerializable();
	            marginEnd.paddingRight =(Integer)in.readSerializable();
	            marginEnd.paddingBottom =(Integer)in.readSerializable();
	            marginEnd.marginLeft =(Integer)in.readSerializable();
	            marginEnd.marginTop =(Integer)in.readSerializable();
	            marginEnd.marginRight =(Integer)in.readSerializable();
	            marginEnd.marginBottom =(Integer)in.readSerializable();
	            // This overwrites the Boolean.TRUE default and may set visible to null if null was
	            // written.
	            marginEnd.visible =(Boolean)in.readSerializable();
	            marginEnd.locale =(Locale)in.readSerializable();
	            marginEnd.enabled =(Boolean)in.readSerializable();
	   	    return marginEnd;
	        }
	        case 13:{
	            int type = in.readInt();
	            // Both lists come from createStringArrayList, which returns null when a null list
	            // was written and an empty list when an empty one was written, so callers must
	            // expect either.
	            ArrayList<String> blackList = in.createStringArrayList();
	            ArrayList<String> whiteList = in.createStringArrayList();
	            return new AppInstallOrUninstallPolicy(type, blackList, whiteList);
	        }
	        case 14:{
	            int code = in.readInt();
	            // The request code is read before the presence flag. When the flag is non-zero,
	            // the Intent follows inline and is rebuilt by the platform Intent creator; when it
	            // is 0, the Intent is null.
	            Intent intent = in.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(in);
	            return new IntentHolder(intent, code);
	        }
	        case 15:{
	            // Fields are assigned straight onto a fresh record in write order: five strings,
	            // four longs, then a final string.
	            UsageRecord usageRecord = new UsageRecord();
	            usageRecord.packageName = in.readString();
	            usageRecord.className = in.readString();
	            usageRecord.eventType = in.readString();
	            usageRecord.extra = in.readString();
	            usageRecord.label = in.readString();
	            usageRecord.firstTime = in.readLong();
	            usageRecord.lastTime = in.readLong();
	            usageRecord.totalTime = in.readLong();
	            usageRecord.count = in.readLong();
	            usageRecord.note = in.readString();
	            return usageRecord;
	        }
	        case 16:{
	        		// The MetricsState(in) constructor consumes its own part of the parcel first,
	        		// and the fields below are read from where it stops, so the two must stay in
	        		// step.
	        		MetricsState stats = new MetricsState(in);stats.minValue = in.readFloat();
	        		stats.maxValue = in.readFloat();
	        		stats.samples = new ArrayList<Float>();
	        		// readList appends into the freshly created list, so samples is never null
	        		// after this case.
	        		in.readList(stats.samples, Float.class.getClassLoader());
	        		stats.average = in.readFloat();
	        		// Only the first element of the boolean array is kept as isValid.
	        		stats.isValid = in.createBooleanArray()[0];
	   	    return stats;
	        }
	        case 17:return new MetricsSnapshot(in);
	        // As with kind 16, the constructor reads first and the enabled byte follows; any
	        // non-zero byte means true.
	        case 18:{FlagState currentInstantData=new FlagState(in);currentInstantData.enabled = in.readByte()!= 0;
	        return currentInstantData;}
	        case 19:{
	        CounterState oldEventName=new CounterState(in);
	        oldEventName.count=in.readInt();
	        return oldEventName;
	        }
	        case 20:{ValueHolder holder=new ValueHolder(in);
	        // readValue carries its own type tag, so the stored value may be null; any type other
	        // than Integer fails at the cast.
	        holder.value=(Integer)in.readValue(ValueHolder.class.getClassLoader());
	        return holder;}
	        // The tagged layout begins here. readHeader returns the end position of this object's
	        // data, and the loop reads field tokens until the parcel position reaches that end.
	        case 21:{int end=ParcelReader.readHeader(in);
	        int number=0;
	        long first=0L;
	        long second=0L;
	
	        while(in.dataPosition()<end){
	           int p=in.readInt();
	           // Casting the token to char keeps only its low 16 bits as the field id. For
	           // example, a token of 0x00080003 selects id 3. The rest of the token is passed on
	           // to ParcelReader along with each read.
	           switch(((char)p)){
	              case 1:
	                 first=ParcelReader.readLong(in,p);
	                 break;
	              case 2:
	                 number=ParcelReader.readInt(in,p);
	                 break;
	              case 3:
	                 second=ParcelReader.readLong(in,p);
	                 break;
	              default:
	                 // Unknown ids are skipped rather than rejected, so data that carries extra
	                 // fields still parses. Fields that never appear keep the zero defaults set
	                 // above.
	                 ParcelReader.skipUnknownField(in,p);
	           }
	        }
	
	        // Validation runs after the loop and checks the final position against the header end.
	        ParcelReader.validateHeader(in,end);
	        return new TimedEntry(number,first,second);}
			// Eleven tagged fields are collected into locals. Ids 2 to 12 map in order to the
			// constructor arguments, except that the string with id 7 follows the boolean with id
			// 6. Id 1 is not handled here and is skipped like any other unknown id.
			case 22:{
		        int header=ParcelReader.readHeader(in);
		        String name=null;
		        String secondName=null;
		        TaskRef task=null;
		        String thirdName=null;
		        ComponentInfo firstInfo=null;
		        ComponentInfo secondInfo=null;
		        ComponentInfo thirdInfo=null;
		        long firstTime=0L;
		        long secondTime=0L;
		        long thirdTime=0L;
		        boolean flag=false;
		        // The loop runs while dataPosition is below the end from readHeader. Each
		        // ParcelReader call is expected to advance past its field, or the loop would not
		        // end.
		        while(in.dataPosition()<header){
		           int sym=in.readInt();
		           switch(((char)sym)){
		              case 2:name=ParcelReader.readString(in,sym);break;
		              case 3:secondName=ParcelReader.readString(in,sym);break;
		              case 4:
		                 // Nested tagged objects are read through their own CREATOR. TaskRef and
		                 // ComponentInfo therefore decode recursively with their own header and
		                 // end.
		                 task=(TaskRef)ParcelReader.readParcelable(in,sym,TaskRef.CREATOR);
		                 break;
		              case 5:firstTime=ParcelReader.readLong(in,sym);break;
		              case 6:flag=ParcelReader.readBoolean(in,sym);break;
		              case 7:thirdName=ParcelReader.readString(in,sym);break;
		              case 8:
		                 firstInfo=(ComponentInfo)ParcelReader.readParcelable(in,sym,ComponentInfo.CREATOR);break;
		              case 9:secondTime=ParcelReader.readLong(in,sym);break;
		              case 10:
		                 secondInfo=(ComponentInfo)ParcelReader.readParcelable(in,sym,ComponentInfo.CREATOR);break;
		              case 11:thirdTime=ParcelReader.readLong(in,sym);break;
		              case 12:
		                 thirdInfo=(ComponentInfo)ParcelReader.readParcelable(in,sym,ComponentInfo.CREATOR);break;
		              default:
		                 ParcelReader.skipUnknownField(in,sym);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new ComponentSpec(name,secondName,task,firstTime,flag,thirdName,firstInfo,secondTime,secondInfo,thirdTime,thirdInfo);
		     }
			// This case and the next differ only in the field id that carries the Bundle, 1 here
			// and 2 in kind 24. If the id is absent, the holder receives a null Bundle.
			case 23:{
		        int header=ParcelReader.readHeader(in);
		        Bundle data=null;
		        while(in.dataPosition()<header){
		           int sym=in.readInt();
		           switch(((char)sym)){
		              case 1:
		                 data=ParcelReader.readBundle(in,sym);
		                 break;
		              default:
		                 ParcelReader.skipUnknownField(in,sym);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new BundleHolder(data);
		     }
			case 24:{
		        int header=ParcelReader.readHeader(in);
		        Bundle data=null;
		        while(in.dataPosition()<header){
		           int sym=in.readInt();
		           switch(((char)sym)){
		              case 2:
		                 data=ParcelReader.readBundle(in,sym);
		                 break;
		              default:
		                 ParcelReader.skipUnknownField(in,sym);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new BundleWrapper(data);
		     }
			 // ComponentInfo nests a BundleWrapper through its CREATOR, which is the kind 24
			 // reader. Id 4 is read as the constructor's third argument, even though it follows id
			 // 3 in the token order.
			 case 25: {
		        int header=ParcelReader.readHeader(in);
		        String exporter=null;
		        String then=null;
		        BundleWrapper endD=null;
		        long toRem=0L;
		        while(in.dataPosition()<header){
		           int head=in.readInt();
		           switch(((char)head)){
		              case 2:
		                 exporter=ParcelReader.readString(in,head);
		                 break;
		              case 3:
		                 endD=(BundleWrapper)ParcelReader.readParcelable(in,head,BundleWrapper.CREATOR);
		                 break;
		              case 4:
		                 then=ParcelReader.readString(in,head);
		                 break;
		              case 5:
		                 toRem=ParcelReader.readLong(in,head);
		                 break;
		              default:
		                 ParcelReader.skipUnknownField(in,head);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new ComponentInfo(exporter,endD,then,toRem);
		}case 26:{
		        int header=ParcelReader.readHeader(in);
		        String s=null;
		        int intentEx=0;
		        long decSigObj=0L;

		        while(in.dataPosition()<header){
		           int token=in.readInt();
		           switch(((char)token)){
		              case 1:
		                 s=ParcelReader.readString(in,token);
		                 break;
		              case 2:
		                 decSigObj=ParcelReader.readLong(in,token);
		                 break;
		              case 3:
		                 intentEx=ParcelReader.readInt(in,token);
		                 break;
		              default:
		                 ParcelReader.skipUnknownField(in,token);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new LabelEntry(intentEx,decSigObj,s);
		     }
			// This case collects seven optional fields. The byte array field with id 2 is decoded
			// inline rather than through a ParcelReader helper.
			case 27:{int header=ParcelReader.readHeader(in);String dataBoxHex=null;
			        long thingId=0L;
			        long namedData=0L;
			        byte[] process1Enc=null;
			        String process2Name=null;Bundle cryptoStorage=null;int kextest = 0;
			        while(in.dataPosition()<header){
			           int token=in.readInt();
			           switch(((char)token)){
			              case 1:
			                 thingId=ParcelReader.readLong(in,token);
			                 break;
			              case 2:
			                 // readSize returns the byte length of this field's payload, and the
			                 // position right after it marks where the payload starts.
			                 int temp= ParcelReader.readSize(in,token);
			                 // A length of 0 means a null array is stored, and nothing further is
			                 // consumed for this field.
			                 int tempEnd=in.dataPosition();if(temp==0){
			                 	process1Enc=null;
			                 	break;
			                 }
			                 process1Enc=in.createByteArray();
			                 // Jumping to start plus length places the parcel exactly at the next
			                 // token, whatever createByteArray consumed. For example, a 12-byte
			                 // payload starting at 100 always resumes at 112.
			                 in.setDataPosition(tempEnd+temp);
			                 break;
			              case 3:
			                 dataBoxHex=ParcelReader.readString(in,token);
			                 break;
			              case 4:
			                 cryptoStorage=ParcelReader.readBundle(in,token);
			                 break;
			              case 5:
			                 kextest=ParcelReader.readInt(in,token);
			                 break;
			              case 6:
			                 namedData=ParcelReader.readLong(in,token);
			                 break;
			              case 7:
			              	process2Name=ParcelReader.readString(in, token);
			              	break;
			              default:
			                 ParcelReader.skipUnknownField(in,token);
			           }
			        }
			     ParcelReader.validateHeader(in,header);
			     // Any field that is not present stays null or zero in the event that is built
			     // here.
			     PayloadEvent toSerialGen=new PayloadEvent(thingId,process1Enc,dataBoxHex,cryptoStorage,kextest,namedData,process2Name);
			     return toSerialGen;
			     }
			// This case holds an optional list of ints under id 1. A zero-length payload gives a
			// null list, while a present but empty payload gives an empty list.
			case 28:{
		        int header=ParcelReader.readHeader(in);
		        java.util.ArrayList<Integer> list=null;
		        while(in.dataPosition()<header){
		           int token=in.readInt();
		           switch(((char)token)){
		              case 1:
		                 int pos=ParcelReader.readSize(in,token);
		                 int offset=in.dataPosition();
		                 if(pos==0){
		                    list=null;
		                    break;
		                 }
		                 list=new java.util.ArrayList<>();
		                 // The payload starts with an element count, followed by that many ints,
		                 // each boxed with Integer.valueOf.
		                 int count=in.readInt();
		                 for(int elem=0;elem<count;elem++){
		                    Integer listEntry=Integer.valueOf(in.readInt());
		                    list.add(listEntry);
		                 }
		                 // The position is reset from the declared length rather than trusting the
		                 // count. For example, with a length of 12 starting at 40, reading resumes
		                 // at 52 even if the count covered fewer bytes.
		                 in.setDataPosition(offset+pos);
		                 break;
		              default:
		                 ParcelReader.skipUnknownField(in,token);
		           }
		        }
		        ParcelReader.validateHeader(in,header);
		        return new IdListHolder(list);
		     }
			}
			// Any kind not listed above, including negative values, falls through to this
			// event-batch reader. Its only field, id 1, is a list of PayloadEvent objects decoded
			// with the kind 27 creator.
			int header=ParcelReader.readHeader(in);
			java.util.ArrayList events=null;
			while(in.dataPosition()<header){
			   int token=in.readInt();
			   switch(((char)token)){
			   case 1:
			      events=ParcelReader.readParcelableList(in,token,PayloadEvent.CREATOR);
			      break;
			   default:
			      ParcelReader.skipUnknownField(in,token);
			   }
			}
			ParcelReader.validateHeader(in,header);
			return new EventBatch(events);}
    	@Override
    	public final Object[] newArray(int size){
    		// Array creation mirrors createFromParcel, so each kind returns an array of its own
    		// type. For example, kind 7 with a size of 3 returns a PolicyEntity array with three
    		// null slots.
    		switch(kind){
				case 0:return new AppLauncherWhite[size];
		case 1:return new BatteryEntity [size];
		case 2:return new GpsEntity[size];
		case 3:return new KeyMapEntity[size];
		case 4:return new KeyValueEntity[size];
		case 5:return new NetworkEntity [size];
		case 6:return new NotificationEntity [size];
		case 7:return new PolicyEntity [size];
		case 8:return new ProcessCrashEntity [size];
		case 9:return new SerialHistoryCmd [size];
		case 10:return new TriggerEntity [size];
		case 11:return new MdmWifiEntity [size];
		case 12:return new BadgeConfig [size];
		case 13:return new AppInstallOrUninstallPolicy[size];
		case 14:return new IntentHolder[size];
		case 15:return new UsageRecord[size];
		case 16:
	        return new MetricsState[size];
	        case 17:return new MetricsSnapshot[size];
	        case 18:return new FlagState[size];
	        case 19:return new CounterState[size];case 20:return new ValueHolder [size];
	        case 21:return new TimedEntry[size];
	        case 22:return new ComponentSpec[size];
	        case 23:return new BundleHolder[size];
	        case 24:return new BundleWrapper[size];
	        case 25:return new ComponentInfo[size];
	        case 26:return new LabelEntry[size];
	        case 27:return new PayloadEvent[size];
	        case 28:return new IdListHolder[size];
	    	}
	    	// Every unlisted kind yields an EventBatch array, matching the fallback in
	    	// createFromParcel.
	    	return new EventBatch[size];
	    }}
