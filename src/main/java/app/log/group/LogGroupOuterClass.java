/*
 * Models a batch of log records as protocol buffer messages: LogGroupList holds LogGroups, each
 * LogGroup holds Log2 records plus three optional strings and LogTag key/value pairs, and each
 * Log2 holds a time and LogContent key/value pairs. Every message type pairs an immutable message
 * with a builder. The message reads the wire format in its stream constructor and caches its size,
 * hash and initialized state. The builder gathers fields and presence bits and passes them to
 * buildPartial. Parsing descends through each nested PARSER. Descriptors and accessor tables come
 * from the outer class's static fields, which the descriptor and reflection methods of every
 * message and builder read.
 */
package app.log.group;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

/**
 * Holds the file descriptor and, for each of the five message types, a descriptor and a reflection
 * accessor table as static fields. The nested message and builder classes fetch these through the
 * static getters below.
 */
public final class LogGroupOuterClass {
    // Must be initialized before the descriptors below, which read it.
    public static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[] { "" }, new Descriptors.FileDescriptor[0]);
    /**
     * Message types are looked up by position: index 0 is paired with Log2, 1 with LogTag, 2 with
     * LogGroup and 3 with LogGroupList. Reordering the descriptor's message list would pair a
     * class with another type's descriptor.
     */
    public static final Descriptors.Descriptor logDescriptor = getFileDescriptor().getMessageTypes().get(0);
    /**
     * The names are listed in the descriptor's field order, so "Time" goes with field 1 and
     * "Contents" with field 2. The table binds them to accessor methods only when
     * ensureFieldAccessorsInitialized is first called.
     */
    public static final GeneratedMessageV3.FieldAccessorTable logFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logDescriptor, new String[] { "Time", "Contents" });
    /**
     * LogContent's descriptor is the first nested type of the Log descriptor, which is why the
     * LogContent class sits inside Log2 rather than at the top level.
     */
    public static final Descriptors.Descriptor logContentDescriptor = logDescriptor.getNestedTypes().get(0);
    public static final GeneratedMessageV3.FieldAccessorTable logContentFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logContentDescriptor, new String[] { "Key", "Value" });
    public static final Descriptors.Descriptor logTagDescriptor = getFileDescriptor().getMessageTypes().get(1);
    public static final GeneratedMessageV3.FieldAccessorTable logTagFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logTagDescriptor, new String[] { "Key", "Value" });
    public static final Descriptors.Descriptor logGroupDescriptor = getFileDescriptor().getMessageTypes().get(2);
    /**
     * Five names for fields 1 to 5 of LogGroup, in the same order as the field numbers that
     * writeTo and getSerializedSize use.
     */
    public static final GeneratedMessageV3.FieldAccessorTable logGroupFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logGroupDescriptor, new String[] { "Logs", "ContextFlow", "Filename", "Source", "LogTags" });
    public static final Descriptors.Descriptor logGroupListDescriptor = getFileDescriptor().getMessageTypes().get(3);
    /**
     * LogGroupList has a single repeated field, so its table has one name.
     */
    public static final GeneratedMessageV3.FieldAccessorTable logGroupListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(logGroupListDescriptor, new String[] { "LogGroupList" });

    /**
     * The getters only return the static fields. Class initialization assigns those fields before
     * any nested class can call the getters, so callers never see an unset value.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.Descriptor getLogDescriptor() {
        return logDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogFieldAccessorTable() {
        return logFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogContentDescriptor() {
        return logContentDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogContentFieldAccessorTable() {
        return logContentFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogTagDescriptor() {
        return logTagDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogTagFieldAccessorTable() {
        return logTagFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogGroupDescriptor() {
        return logGroupDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogGroupFieldAccessorTable() {
        return logGroupFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLogGroupListDescriptor() {
        return logGroupListDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLogGroupListFieldAccessorTable() {
        return logGroupListFieldAccessorTable;
    }

    /**
     * Wrapper message whose only field is a repeated LogGroup under field number 1, written as one
     * length-delimited entry per group.
     */
    public static final class LogGroupList extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final long serialVersionUID = 0L;
        /**
         * Shared empty instance. toBuilder and the builder's mergeFrom compare against it by
         * identity to skip needless copying.
         */
        public static final LogGroupList DEFAULT_INSTANCE = new LogGroupList();
        @Deprecated
        public static final Parser<LogGroupList> PARSER = new AbstractParser<LogGroupList>() {
            @Override
            public LogGroupList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LogGroupList(input, extensionRegistry);
            }
        };
        /**
         * Three-state cache read by isInitialized: -1 means not yet computed, 0 means a required
         * field somewhere below is unset, and 1 means fully initialized.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * The list is replaced wholesale by the stream constructor or by buildPartial. Messages
         * and builders share the reference, and the shared list is not modified in place.
         */
        public List<LogGroup> logGroupList_;

        /**
         * Used by buildPartial. The superclass takes the builder's unknown fields, and
         * buildPartial assigns logGroupList_ right after this call.
         */
        public LogGroupList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets the empty list so that a message with no field-1 entries reads back as empty rather
         * than null. The stream constructor runs this first.
         */
        public LogGroupList() {
            logGroupList_ = Collections.emptyList();
        }

        /**
         * Reads tags until readTag returns 0 at the end of input or an end-group tag stops
         * parseUnknownField. Fields keep the order they were read in.
         */
        public LogGroupList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // throw null raises a NullPointerException before any byte is read, so a null registry
            // fails without consuming input.
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Bit 0x1 records that logGroupList_ has been swapped for a private ArrayList. The
            // first entry then allocates exactly once, and the finally block knows it must wrap
            // the list.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left by three, OR'd with the wire type.
                    // The value 0 is never a valid tag and signals the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // 10 is field 1 with wire type 2 (1 << 3 | 2). Each occurrence appends one
                        // LogGroup, so repeated entries accumulate in stream order.
                        case 10: {
                            if ((mutableBitField0 & 0x1) == 0x0) {
                                logGroupList_ = new ArrayList<>();
                                mutableBitField0 |= 0x1;
                            }
                            // readMessage reads a length prefix and then parses exactly that many
                            // bytes with LogGroup.PARSER, passing the same registry down.
                            logGroupList_.add(input.readMessage(LogGroup.PARSER, extensionRegistry));
                            continue;
                        }
                        default: {
                            // Unrecognized fields are stored in unknownFieldsBuilder so that
                            // writeTo can emit them again. A false return comes from an end-group
                            // tag and ends the loop.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets a builder's mergeFrom recover what was
                // read before the error.
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException e) {
                // Any other I/O error is wrapped so that callers of the parser only have to handle
                // InvalidProtocolBufferException, and it still carries the partial message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // This runs on both success and failure, so even an unfinished message holds an
                // unmodifiable list and a built unknown-field set.
                if ((mutableBitField0 & 0x1) != 0x0) {
                    logGroupList_ = Collections.unmodifiableList(logGroupList_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LogGroupOuterClass.getLogGroupListDescriptor();
        }

        public static LogGroupList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Starts from the shared empty instance, whose toBuilder returns a blank builder without
         * merging.
         */
        public static LogGroupListBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the accessor names to methods of this class and its builder on first use.
            // Later calls return the already prepared table.
            return LogGroupOuterClass.getLogGroupListFieldAccessorTable().ensureFieldAccessorsInitialized(LogGroupList.class, LogGroupListBuilder.class);
        }

        /**
         * True only when every LogGroup is initialized, and that in turn needs every Log2 to have
         * a time and every LogContent and LogTag to have both key and value. The answer is cached
         * because the message is immutable.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getLogGroupListCount(); i++) {
                if (!getLogGroupList(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LogGroupList)) {
                return super.equals(o);
            }
            final LogGroupList other = (LogGroupList) o;
            return this.getLogGroupListList().equals(other.getLogGroupListList()) && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            for (int i = 0; i < logGroupList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, logGroupList_.get(i));
            }
            return this.memoizedSize = size + unknownFields.getSerializedSize();
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixing in the descriptor's hash makes messages of different types with the same
            // content hash differently.
            final int n = 779 + getDescriptor().hashCode();
            int n2;
            // An empty list adds nothing, so the hash matches equals, which also treats any two
            // empty lists as equal.
            if (getLogGroupListCount() > 0) {
                n2 = (n * 37 + 1) * 53 + this.getLogGroupListList().hashCode();
            }
            else {
                n2 = n;
            }
            // Unknown fields are mixed in last, just as equals compares them last.
            return this.memoizedHashCode = (n2 * 29 + this.unknownFields.hashCode());
        }

        @Override
        public LogGroupList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * List.get throws IndexOutOfBoundsException for an index outside 0 to
         * getLogGroupListCount() - 1.
         */
        public LogGroup getLogGroupList(int i) {
            return logGroupList_.get(i);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < logGroupList_.size(); i++) {
                output.writeMessage(1, logGroupList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public int getLogGroupListCount() {
            return logGroupList_.size();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Returns the message's own list rather than a copy. After parsing it is an unmodifiable
         * wrapper.
         */
        public List<LogGroup> getLogGroupListList() {
            return logGroupList_;
        }

        @Override
        public Parser<LogGroupList> getParserForType() {
            return PARSER;
        }

        @Override
        public LogGroupListBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LogGroupListBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new LogGroupListBuilder(parent);
        }

        @Override
        public LogGroupListBuilder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new LogGroupListBuilder();
            }
            return new LogGroupListBuilder().mergeFrom(this);
        }

        /**
         * Keeps the repeated field in one of two modes: a plain list in logGroupList_, or a
         * RepeatedFieldBuilderV3 in logGroupListBuilder_. Once the field builder exists the plain
         * list is set to null, and every accessor checks which mode is active.
         */
        public static final class LogGroupListBuilder extends GeneratedMessageV3.Builder<LogGroupListBuilder> implements MessageOrBuilder {
            /**
             * Bit 0x1 means logGroupList_ is a private ArrayList owned by this builder. When the
             * bit is clear the list may be shared with a message and must be copied before any
             * change.
             */
            public int bitField0_;
            public RepeatedFieldBuilderV3<LogGroup, LogGroup.LogGroupBuilder, MessageOrBuilder> logGroupListBuilder_;
            /**
             * Starts as the immutable empty list, so ensureLogGroupListIsMutable has to copy it
             * before the first add.
             */
            public List<LogGroup> logGroupList_ = Collections.emptyList();

            /**
             * When GeneratedMessageV3.alwaysUseFieldBuilders is set, this switches the builder
             * straight to field-builder mode.
             */
            public LogGroupListBuilder() {
                maybeForceBuilderInitialization();
            }

            public LogGroupListBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            @Override
            public final LogGroupListBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                super.setUnknownFields(unknownFields);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LogGroupOuterClass.getLogGroupListDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogGroupOuterClass.getLogGroupListFieldAccessorTable().ensureFieldAccessorsInitialized(LogGroupList.class, LogGroupListBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getLogGroupListCount(); i++) {
                    if (!getLogGroupList(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The passed builder is built at once, so its state is captured now, and build throws
             * if that LogGroup is not initialized. In list mode the first add copies the shared
             * list. In field-builder mode the field builder records the change itself.
             */
            public LogGroupListBuilder addLogGroupList(final LogGroup.LogGroupBuilder logGroupBuilder) {
                if (logGroupListBuilder_ == null) {
                    ensureLogGroupListIsMutable();
                    logGroupList_.add(logGroupBuilder.build());
                    // onChanged marks this builder as modified and notifies a parent builder if
                    // there is one.
                    onChanged();
                } else {
                    logGroupListBuilder_.addMessage(logGroupBuilder.build());
                }
                return this;
            }

            @Override
            public LogGroupListBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                super.setField(field, value);
                return this;
            }

            @Override
            public LogGroupList build() {
                final LogGroupList buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public LogGroupList buildPartial() {
                final LogGroupList logGroupList = new LogGroupList(this);
                final int fromBitField0 = this.bitField0_;
                if (logGroupListBuilder_ == null) {
                    if ((fromBitField0 & 0x1) != 0x0) {
                        logGroupList_ = Collections.unmodifiableList(logGroupList_);
                        // 0xFFFFFFFE is ~0x1, which clears only the ownership bit. For example,
                        // bitField0_ 0x1 becomes 0x0.
                        bitField0_ &= 0xFFFFFFFE;
                    }
                    logGroupList.logGroupList_ = logGroupList_;
                }
                else {
                    // In field-builder mode the list is produced from the field builder's current
                    // messages and nested builders.
                    logGroupList.logGroupList_ = logGroupListBuilder_.build();
                }
                // Lets the base builder record that a build happened, which affects how later
                // changes are reported to a parent.
                onBuilt();
                return logGroupList;
            }

            @Override
            public LogGroupListBuilder clone() {
                return super.clone();
            }

            /**
             * Copy-on-write. If mergeFrom has just taken another message's list with the bit
             * clear, the first add copies it into a new ArrayList and sets bit 0x1, and later adds
             * go straight into that copy.
             */
            public final void ensureLogGroupListIsMutable() {
                if ((bitField0_ & 0x1) == 0x0) {
                    logGroupList_ = new ArrayList<>(logGroupList_);
                    bitField0_ |= 0x1;
                }
            }

            @Override
            public LogGroupList getDefaultInstanceForType() {
                return LogGroupList.getDefaultInstance();
            }

            /**
             * Reads from whichever mode is active. The field builder's getMessage builds the
             * nested message at that index if it is held as a builder.
             */
            public LogGroup getLogGroupList(int i) {
                if (logGroupListBuilder_ == null) {
                    return logGroupList_.get(i);
                }
                return logGroupListBuilder_.getMessage(i);
            }

            public int getLogGroupListCount() {
                if (logGroupListBuilder_ == null) {
                    return logGroupList_.size();
                }
                return logGroupListBuilder_.getCount();
            }

            /**
             * Switches to field-builder mode once. The current list is handed over together with
             * whether this builder owns it, so the field builder knows whether it may change it in
             * place. logGroupList_ is then nulled and all access goes through the field builder.
             */
            public final RepeatedFieldBuilderV3<LogGroup, LogGroup.LogGroupBuilder, MessageOrBuilder> getLogGroupListFieldBuilder() {
                if (logGroupListBuilder_ == null) {
                    logGroupListBuilder_ = new RepeatedFieldBuilderV3<>(logGroupList_, (bitField0_ & 0x1) != 0x0, getParentForChildren(), isClean());
                    logGroupList_ = null;
                }
                return logGroupListBuilder_;
            }

            /**
             * Calls getLogGroupListFieldBuilder only when the library flag is set. Otherwise the
             * builder stays in list mode until the field builder is first requested.
             */
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getLogGroupListFieldBuilder();
                }
            }

            @Override
            public LogGroupListBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                LogGroupList parsedMessage = null;
                try {
                    parsedMessage = LogGroupList.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LogGroupList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was read, also when parsing failed part-way.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public LogGroupListBuilder mergeFrom(final Message other) {
                if (other instanceof LogGroupList) {
                    mergeFrom((LogGroupList) other);
                    return this;
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Appends the other message's groups after this builder's groups and merges its
             * unknown fields. The shared empty instance returns at once, since it has nothing to
             * add.
             */
            public LogGroupListBuilder mergeFrom(final LogGroupList logGroupList) {
                if (logGroupList == LogGroupList.getDefaultInstance()) {
                    return this;
                }
                if (logGroupListBuilder_ == null) {
                    // In list mode an empty builder simply adopts the other message's list by
                    // reference with the ownership bit cleared. Otherwise it copies and appends,
                    // so builder [A] merged with [B, C] becomes a private [A, B, C].
                    if (!logGroupList.logGroupList_.isEmpty()) {
                        if (logGroupList_.isEmpty()) {
                            logGroupList_ = logGroupList.logGroupList_;
                            bitField0_ &= 0xFFFFFFFE;
                        }
                        else {
                            ensureLogGroupListIsMutable();
                            logGroupList_.addAll(logGroupList.logGroupList_);
                        }
                        onChanged();
                    }
                }
                else if (!logGroupList.logGroupList_.isEmpty()) {
                    // If the field builder holds nothing, it is disposed and the builder drops
                    // back to sharing the other message's list instead of copying each element.
                    // The field builder is recreated only when the library flag forces
                    // field-builder mode.
                    if (logGroupListBuilder_.isEmpty()) {
                        logGroupListBuilder_.dispose();
                        logGroupListBuilder_ = null;
                        logGroupList_ = logGroupList.logGroupList_;
                        bitField0_ &= 0xFFFFFFFE;
                        logGroupListBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getLogGroupListFieldBuilder() : null;
                    }
                    else {
                        // With existing entries, the other message's groups are appended through
                        // the field builder, which keeps this builder's own entries ahead of them.
                        logGroupListBuilder_.addAllMessages(logGroupList.logGroupList_);
                    }
                }
                // onChanged is called whether or not any groups were added, since the unknown
                // fields may have changed.
                mergeUnknownFields(logGroupList.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final LogGroupListBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public LogGroupListBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                super.addRepeatedField(field, value);
                return this;
            }
        }
    }

    /**
     * Message with repeated Log2 records as field 1, optional contextFlow, filename and source
     * strings as fields 2 to 4, and repeated LogTag pairs as field 5.
     */
    public static final class LogGroup extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final long serialVersionUID = 0L;
        public static final LogGroup DEFAULT_INSTANCE = new LogGroup();
        @Deprecated
        public static final Parser<LogGroup> PARSER = new AbstractParser<LogGroup>() {
            @Override
            public LogGroup parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LogGroup(input, extensionRegistry);
            }
        };
        public byte memoizedIsInitialized = -1;
        /**
         * Holds the parsed or built records in field order. Like the tag list, it is treated as
         * immutable once the message exists.
         */
        public List<Log2> logs_;
        /**
         * Holds either a String or the raw ByteString read from the wire. The getter swaps in the
         * decoded String, and volatile makes that swap visible to other threads.
         */
        public volatile Object contextFlow_;
        public volatile Object filename_;
        public volatile Object source_;
        public List<LogTag> logTags_;
        /**
         * Presence bits: 0x1 is contextFlow, 0x2 is filename and 0x4 is source. The repeated
         * fields use no bits here, because an empty list already means absent.
         */
        public int bitField0_;

        public static LogGroupBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LogGroup getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LogGroupOuterClass.getLogGroupDescriptor();
        }

        public Log2 getLogs(int i) {
            return logs_.get(i);
        }

        public int getLogsCount() {
            return logs_.size();
        }

        public List<Log2> getLogsList() {
            return logs_;
        }

        /**
         * Returns a cached String directly. Raw bytes are decoded, and the decoded String is
         * stored only when the bytes are valid UTF-8. For invalid bytes, toStringUtf8 substitutes
         * replacement characters on each call while source_ keeps the exact bytes for writeTo.
         */
        public String getSource() {
            Object ref = this.source_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String s = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.source_ = s;
            }
            return s;
        }

        /**
         * Presence is tracked apart from the value. A field explicitly set to "" is present, while
         * an unset one reads as "" but reports false here.
         */
        public boolean hasContextFlow() {
            return (bitField0_ & 0x1) != 0x0;
        }

        public boolean hasFilename() {
            return (bitField0_ & 0x2) != 0x0;
        }

        public boolean hasSource() {
            return (bitField0_ & 0x4) != 0x0;
        }

        @Override
        public LogGroupBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LogGroupBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new LogGroupBuilder(parent);
        }

        /**
         * The empty instance gets a blank builder. Any other instance is merged into a new
         * builder, which copies the string fields and shares the lists.
         */
        @Override
        public LogGroupBuilder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new LogGroupBuilder();
            }
            return new LogGroupBuilder().mergeFrom(this);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LogGroupOuterClass.getLogGroupFieldAccessorTable().ensureFieldAccessorsInitialized(LogGroup.class, LogGroupBuilder.class);
        }

        /**
         * Only the nested messages are checked. The three strings are optional and never make a
         * LogGroup uninitialized.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            for (int i = 0; i < getLogsCount(); i++) {
                if (!getLogs(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLogTagsCount(); i++) {
                if (!getLogTags(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LogGroup)) {
                return super.equals(o);
            }
            final LogGroup other = (LogGroup) o;
            boolean b = this.getLogsList().equals(other.getLogsList());
            if (this.hasContextFlow() != other.hasContextFlow()) {
                b = false;
            }
            else if (this.hasContextFlow() && !this.getContextFlow().equals(other.getContextFlow())) {
                b = false;
            }
            if (this.hasFilename() != other.hasFilename()) {
                b = false;
            }
            else if (this.hasFilename() && !this.getFilename().equals(other.getFilename())) {
                b = false;
            }
            if (this.hasSource() != other.hasSource()) {
                b = false;
            }
            else if (this.hasSource() && !this.getSource().equals(other.getSource())) {
                b = false;
            }
            if (!this.getLogTagsList().equals(other.getLogTagsList())) {
                b = false;
            }
            if (!this.unknownFields.equals(other.unknownFields)) {
                b = false;
            }
            return b;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int n = 0;
            for (int i = 0; i < logs_.size(); i++) {
                n += CodedOutputStream.computeMessageSize(1, logs_.get(i));
            }
            if ((bitField0_ & 0x1) != 0x0) {
                // computeStringSize accepts either the String or the ByteString form of the field,
                // so counting does not force a decode.
                n += GeneratedMessageV3.computeStringSize(2, contextFlow_);
            }
            if ((bitField0_ & 0x2) != 0x0) {
                n += GeneratedMessageV3.computeStringSize(3, filename_);
            }
            if ((bitField0_ & 0x4) != 0x0) {
                n += GeneratedMessageV3.computeStringSize(4, source_);
            }
            for (int j = 0; j < logTags_.size(); j++) {
                n += CodedOutputStream.computeMessageSize(5, logTags_.get(j));
            }
            return this.memoizedSize = n + unknownFields.getSerializedSize();
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int n = 779 + getDescriptor().hashCode();
            if (this.getLogsCount() > 0) {
                n = (n * 37 + 1) * 53 + this.getLogsList().hashCode();
            }
            if (this.hasContextFlow()) {
                n = (n * 37 + 2) * 53 + this.getContextFlow().hashCode();
            }
            if (this.hasFilename()) {
                n = (n * 37 + 3) * 53 + this.getFilename().hashCode();
            }
            if (this.hasSource()) {
                n = (n * 37 + 4) * 53 + this.getSource().hashCode();
            }
            if (this.getLogTagsCount() > 0) {
                n = (n * 37 + 5) * 53 + this.getLogTagsList().hashCode();
            }
            return this.memoizedHashCode = (n * 29 + this.unknownFields.hashCode());
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            for (int i = 0; i < logs_.size(); i++) {
                output.writeMessage(1, logs_.get(i));
            }
            if ((bitField0_ & 0x1) != 0x0) {
                // writeString writes a ByteString value byte for byte, so invalid UTF-8 read from
                // the wire is written back out unchanged.
                GeneratedMessageV3.writeString(output, 2, contextFlow_);
            }
            if ((bitField0_ & 0x2) != 0x0) {
                GeneratedMessageV3.writeString(output, 3, filename_);
            }
            if ((bitField0_ & 0x4) != 0x0) {
                GeneratedMessageV3.writeString(output, 4, source_);
            }
            for (int j = 0; j < logTags_.size(); j++) {
                output.writeMessage(5, logTags_.get(j));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public Parser<LogGroup> getParserForType() {
            return PARSER;
        }

        /**
         * Same lazy decoding as getSource: valid UTF-8 is cached as a String, and invalid bytes
         * are decoded anew on each call.
         */
        public String getContextFlow() {
            Object ref = this.contextFlow_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String s = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.contextFlow_ = s;
            }
            return s;
        }

        @Override
        public LogGroup getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public String getFilename() {
            Object ref = this.filename_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String s = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.filename_ = s;
            }
            return s;
        }

        public LogTag getLogTags(int i) {
            return logTags_.get(i);
        }

        public int getLogTagsCount() {
            return logTags_.size();
        }

        public List<LogTag> getLogTagsList() {
            return logTags_;
        }

        /**
         * Used by buildPartial, which sets every field and the presence bits after the superclass
         * takes the unknown fields.
         */
        public LogGroup(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Gives every field a non-null default, so unset strings read as "" and unset lists as
         * empty.
         */
        public LogGroup() {
            this.logs_ = Collections.emptyList();
            this.contextFlow_ = "";
            this.filename_ = "";
            this.source_ = "";
            this.logTags_ = Collections.emptyList();
        }

        public LogGroup(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            // Bit 0x1 marks that logs_ is a private ArrayList and bit 0x10 that logTags_ is one.
            // They are needed only to decide the wrapping in the finally block.
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        // 10 is field 1, length-delimited. Each occurrence appends one Log2 parsed
                        // by Log2.PARSER.
                        case 10: {
                            if ((mutableBitField0 & 0x1) == 0x0) {
                                this.logs_ = new ArrayList<Log2>();
                                mutableBitField0 |= 0x1;
                            }
                            this.logs_.add(input.readMessage(Log2.PARSER, extensionRegistry));
                            continue;
                        }
                        // 18 is field 2 with wire type 2. The raw bytes are stored without a UTF-8
                        // check, and a later occurrence of the field replaces an earlier one.
                        case 18: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x1;
                            this.contextFlow_ = bytes;
                            continue;
                        }
                        // 26 is field 3 (3 << 3 | 2). Like contextFlow, the last occurrence wins.
                        case 26: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x2;
                            this.filename_ = bytes;
                            continue;
                        }
                        // 34 is field 4 (4 << 3 | 2). Its presence bit is 0x4.
                        case 34: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x4;
                            this.source_ = bytes;
                            continue;
                        }
                        // 42 is field 5 (5 << 3 | 2). Each occurrence appends one LogTag.
                        case 42: {
                            if ((mutableBitField0 & 0x10) == 0x0) {
                                this.logTags_ = new ArrayList<LogTag>();
                                mutableBitField0 |= 0x10;
                            }
                            this.logTags_.add(input.readMessage(LogTag.PARSER, extensionRegistry));
                            continue;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException ex) {
                final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex);
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                // Both lists are wrapped whether parsing ended normally or by an exception, so the
                // unfinished message handed to builders is not mutable either.
                if ((mutableBitField0 & 0x1) != 0x0) {
                    this.logs_ = Collections.unmodifiableList(this.logs_);
                }
                if ((mutableBitField0 & 0x10) != 0x0) {
                    this.logTags_ = Collections.unmodifiableList(this.logTags_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Bit layout of LogGroupBuilderBitfield0_: 0x1 means logs_ is owned and mutable, 0x2
         * contextFlow set, 0x4 filename set, 0x8 source set, and 0x10 means Logtags_ is owned and
         * mutable. buildPartial maps bits 0x2, 0x4 and 0x8 onto the message's 0x1, 0x2 and 0x4.
         */
        public static final class LogGroupBuilder extends GeneratedMessageV3.Builder<LogGroupBuilder> implements MessageOrBuilder {
            public int LogGroupBuilderBitfield0_;
            /**
             * The field builder for records. Once it is created, logs_ is null and record access
             * goes through it.
             */
            public RepeatedFieldBuilderV3<Log2, Log2.LogBuilder, MessageOrBuilder> logsBuilder_;
            /**
             * The field builder for tags, paired with Logtags_ in the same way that logsBuilder_
             * is paired with logs_.
             */
            public RepeatedFieldBuilderV3<LogTag, LogTag.LogTagBuilder, MessageOrBuilder> Logtags2_;
            public List<Log2> logs_ = Collections.emptyList();
            /**
             * Holds a String when set through a setter, or a ByteString when copied by mergeFrom
             * from a parsed message. buildPartial passes either form through unchanged.
             */
            public Object Contextflow_ = "";
            public Object Filename_ = "";
            public Object Source_ = "";
            public List<LogTag> Logtags_ = Collections.emptyList();

            public LogGroupBuilder() {
                this.maybeForceBuilderInitialization();
            }

            public LogGroupBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            @Override
            public LogGroupBuilder mergeFrom(final Message other) {
                if (other instanceof LogGroup) {
                    mergeFrom((LogGroup) other);
                    return this;
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Appends the lists and overwrites each string that is set in the other message.
             * Strings unset there keep this builder's current values.
             */
            public LogGroupBuilder mergeFrom(final LogGroup logGroup) {
                if (logGroup == LogGroup.getDefaultInstance()) {
                    return this;
                }
                if (logsBuilder_ == null) {
                    if (!logGroup.logs_.isEmpty()) {
                        if (logs_.isEmpty()) {
                            logs_ = logGroup.logs_;
                            LogGroupBuilderBitfield0_ &= 0xFFFFFFFE;
                        }
                        else {
                            this.ensureLogsIsMutable();
                            logs_.addAll(logGroup.logs_);
                        }
                        this.onChanged();
                    }
                }
                else if (!logGroup.logs_.isEmpty()) {
                    if (logsBuilder_.isEmpty()) {
                        logsBuilder_.dispose();
                        logsBuilder_ = null;
                        logs_ = logGroup.logs_;
                        LogGroupBuilderBitfield0_ &= 0xFFFFFFFE;
                        logsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getLogsFieldBuilder() : null;
                    }
                    else {
                        logsBuilder_.addAllMessages(logGroup.logs_);
                    }
                }
                if (logGroup.hasContextFlow()) {
                    LogGroupBuilderBitfield0_ |= 0x2;
                    // The message's raw field is copied, which may be an undecoded ByteString, so
                    // merging does no UTF-8 work.
                    Contextflow_ = logGroup.contextFlow_;
                    this.onChanged();
                }
                if (logGroup.hasFilename()) {
                    LogGroupBuilderBitfield0_ |= 0x4;
                    Filename_ = logGroup.filename_;
                    this.onChanged();
                }
                if (logGroup.hasSource()) {
                    LogGroupBuilderBitfield0_ |= 0x8;
                    Source_ = logGroup.source_;
                    this.onChanged();
                }
                if (Logtags2_ == null) {
                    if (!logGroup.logTags_.isEmpty()) {
                        if (Logtags_.isEmpty()) {
                            Logtags_ = logGroup.logTags_;
                            // 0xFFFFFFEF is ~0x10, which clears only the tag-list ownership bit,
                            // so the adopted list is copied before the builder changes it.
                            LogGroupBuilderBitfield0_ &= 0xFFFFFFEF;
                        }
                        else {
                            this.ensureLogTagsIsMutable();
                            Logtags_.addAll(logGroup.logTags_);
                        }
                        this.onChanged();
                    }
                }
                else if (!logGroup.logTags_.isEmpty()) {
                    if (Logtags2_.isEmpty()) {
                        Logtags2_.dispose();
                        Logtags2_ = null;
                        Logtags_ = logGroup.logTags_;
                        LogGroupBuilderBitfield0_ &= 0xFFFFFFEF;
                        // As with records, the tag field builder is recreated only when the
                        // library flag forces field-builder mode.
                        Logtags2_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getLogTagsFieldBuilder() : null;
                    }
                    else {
                        Logtags2_.addAllMessages(logGroup.logTags_);
                    }
                }
                // Unknown fields are merged last, after all the known fields have been handled.
                this.mergeUnknownFields(logGroup.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final LogGroupBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            /**
             * Rejects null with a NullPointerException. Setting "" still sets bit 0x2, so the
             * built message reports hasContextFlow() true.
             */
            public LogGroupBuilder setContextFlow(final String s) {
                if (s == null) {
                    throw null;
                }
                LogGroupBuilderBitfield0_ |= 0x2;
                Contextflow_ = s;
                onChanged();
                return this;
            }

            @Override
            public LogGroupBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                super.addRepeatedField(field, value);
                return this;
            }

            /**
             * Same contract as setContextFlow, but for filename, using bit 0x4.
             */
            public LogGroupBuilder setFilename(final String s) {
                if (s == null) {
                    throw null;
                }
                LogGroupBuilderBitfield0_ |= 0x4;
                Filename_ = s;
                onChanged();
                return this;
            }

            /**
             * Same contract for source, using bit 0x8.
             */
            public LogGroupBuilder setSource(final String s) {
                if (s == null) {
                    throw null;
                }
                LogGroupBuilderBitfield0_ |= 0x8;
                Source_ = s;
                onChanged();
                return this;
            }

            @Override
            public final LogGroupBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                super.setUnknownFields(unknownFields);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LogGroupOuterClass.getLogGroupDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogGroupOuterClass.getLogGroupFieldAccessorTable().ensureFieldAccessorsInitialized(LogGroup.class, LogGroupBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getLogsCount(); i++) {
                    if (!getLogs(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getLogTagsCount(); i++) {
                    if (!getLogTags(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The passed record is built now, so build throws if it has no time or if any of its
             * contents lacks a key or value. Changes made to logBuilder afterwards do not reach
             * this group.
             */
            public LogGroupBuilder addLogs(final Log2.LogBuilder logBuilder) {
                if (logsBuilder_ == null) {
                    this.ensureLogsIsMutable();
                    logs_.add(logBuilder.build());
                    this.onChanged();
                }
                else {
                    logsBuilder_.addMessage(logBuilder.build());
                }
                return this;
            }

            @Override
            public LogGroupBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                super.setField(field, value);
                return this;
            }

            @Override
            public LogGroup build() {
                final LogGroup buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public LogGroup buildPartial() {
                final LogGroup logGroup = new LogGroup(this);
                final int a = this.LogGroupBuilderBitfield0_;
                if (logsBuilder_ == null) {
                    if ((a & 0x1) != 0x0) {
                        logs_ = Collections.unmodifiableList(logs_);
                        this.LogGroupBuilderBitfield0_ &= 0xFFFFFFFE;
                    }
                    logGroup.logs_ = logs_;
                }
                else {
                    logGroup.logs_ = logsBuilder_.build();
                }
                int y = 0;
                if ((a & 0x2) != 0x0) {
                    y |= 0x1;
                }
                // All three string values are copied even when unset. Only y decides whether they
                // are reported as present or written.
                logGroup.contextFlow_ = this.Contextflow_;
                if ((a & 0x4) != 0x0) {
                    y |= 0x2;
                }
                logGroup.filename_ = this.Filename_;
                if ((a & 0x8) != 0x0) {
                    y |= 0x4;
                }
                logGroup.source_ = this.Source_;
                // Tags are handed over the same way as records: an owned list is wrapped and its
                // bit cleared, or the field builder supplies the list.
                if (Logtags2_ == null) {
                    if ((this.LogGroupBuilderBitfield0_ & 0x10) != 0x0) {
                        Logtags_ = Collections.unmodifiableList(Logtags_);
                        this.LogGroupBuilderBitfield0_ &= 0xFFFFFFEF;
                    }
                    logGroup.logTags_ = Logtags_;
                }
                else {
                    logGroup.logTags_ = Logtags2_.build();
                }
                logGroup.bitField0_ = y;
                this.onBuilt();
                return logGroup;
            }

            @Override
            public LogGroupBuilder clone() {
                return super.clone();
            }

            /**
             * Copy-on-write for tags. It copies only while bit 0x10 is clear, then marks the copy
             * as owned.
             */
            public final void ensureLogTagsIsMutable() {
                if ((LogGroupBuilderBitfield0_ & 0x10) == 0) {
                    Logtags_ = new ArrayList<LogTag>(Logtags_);
                    LogGroupBuilderBitfield0_ |= 0x10;
                }
            }

            /**
             * Copy-on-write for records, keyed on bit 0x1.
             */
            public final void ensureLogsIsMutable() {
                if ((LogGroupBuilderBitfield0_ & 0x1) == 0) {
                    logs_ = new ArrayList<Log2>(logs_);
                    LogGroupBuilderBitfield0_ |= 0x1;
                }
            }

            @Override
            public LogGroup getDefaultInstanceForType() {
                return LogGroup.getDefaultInstance();
            }

            /**
             * Reads from the tag list or the tag field builder, whichever is active.
             */
            public LogTag getLogTags(int i) {
                if (Logtags2_ == null) {
                    return Logtags_.get(i);
                }
                return Logtags2_.getMessage(i);
            }

            @Override
            public LogGroupBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                LogGroup parsedMessage = null;
                try {
                    parsedMessage = LogGroup.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LogGroup) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was read, also when parsing failed part-way.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public int getLogTagsCount() {
                if (Logtags2_ == null) {
                    return Logtags_.size();
                }
                return Logtags2_.getCount();
            }

            /**
             * Moves the tag list and its ownership flag into a new field builder once, then nulls
             * Logtags_.
             */
            public final RepeatedFieldBuilderV3<LogTag, LogTag.LogTagBuilder, MessageOrBuilder> getLogTagsFieldBuilder() {
                if (this.Logtags2_ == null) {
                    this.Logtags2_ = new RepeatedFieldBuilderV3<LogTag, LogTag.LogTagBuilder, MessageOrBuilder>(this.Logtags_, (this.LogGroupBuilderBitfield0_ & 0x10) != 0x0, this.getParentForChildren(), this.isClean());
                    this.Logtags_ = null;
                }
                return this.Logtags2_;
            }

            public Log2 getLogs(int i) {
                if (logsBuilder_ == null) {
                    return logs_.get(i);
                }
                return logsBuilder_.getMessage(i);
            }

            public int getLogsCount() {
                if (logsBuilder_ == null) {
                    return logs_.size();
                }
                return logsBuilder_.getCount();
            }

            public final RepeatedFieldBuilderV3<Log2, Log2.LogBuilder, MessageOrBuilder> getLogsFieldBuilder() {
                if (this.logsBuilder_ == null) {
                    this.logsBuilder_ = new RepeatedFieldBuilderV3<Log2, Log2.LogBuilder, MessageOrBuilder>(this.logs_, (this.LogGroupBuilderBitfield0_ & 0x1) != 0x0, this.getParentForChildren(), this.isClean());
                    this.logs_ = null;
                }
                return this.logsBuilder_;
            }

            /**
             * With the library flag set, both repeated fields start in field-builder mode.
             * Otherwise both stay in list mode.
             */
            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getLogsFieldBuilder();
                    this.getLogTagsFieldBuilder();
                }
            }
        }
    }

    /**
     * Key/value pair carried in LogGroup's field 5. Key is field 1 and value is field 2, and both
     * are required by isInitialized.
     */
    public static final class LogTag extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final long serialVersionUID = 0L;
        public static final LogTag DEFAULT_INSTANCE = new LogTag();
        @Deprecated
        public static final Parser<LogTag> PARSER = new AbstractParser<LogTag>() {
            @Override
            public LogTag parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new LogTag(input, extensionRegistry);
            }
        };
        public byte memoizedIsInitialized = -1;
        /**
         * Holds a String or a raw ByteString, decoded lazily by getKey. The same holds for value_.
         */
        public volatile Object key_;
        public volatile Object value_;
        /**
         * Bit 0x1 is key present and bit 0x2 is value present.
         */
        public int bitField0_;

        public static LogTag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LogGroupOuterClass.getLogTagDescriptor();
        }

        public static LogTagBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LogGroupOuterClass.getLogTagFieldAccessorTable().ensureFieldAccessorsInitialized(LogTag.class, LogTagBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!this.hasKey()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!this.hasValue()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof LogTag)) {
                return super.equals(o);
            }
            final LogTag logTag = (LogTag) o;
            boolean b = true;
            if (this.hasKey() != logTag.hasKey()) {
                b = false;
            }
            else if (this.hasKey() && !this.getKey().equals(logTag.getKey())) {
                b = false;
            }
            if (this.hasValue() != logTag.hasValue()) {
                b = false;
            }
            else if (this.hasValue() && !this.getValue().equals(logTag.getValue())) {
                b = false;
            }
            if (!this.unknownFields.equals(logTag.unknownFields)) {
                b = false;
            }
            return b;
        }

        @Override
        public int getSerializedSize() {
            int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int n = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                n += GeneratedMessageV3.computeStringSize(1, this.key_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                n += GeneratedMessageV3.computeStringSize(2, this.value_);
            }
            return this.memoizedSize = n + this.unknownFields.getSerializedSize();
        }

        @Override
        public int hashCode() {
            int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int n = 779 + getDescriptor().hashCode();
            if (this.hasKey()) {
                n = (n * 37 + 1) * 53 + this.getKey().hashCode();
            }
            if (this.hasValue()) {
                n = (n * 37 + 2) * 53 + this.getValue().hashCode();
            }
            return this.memoizedHashCode = (n * 29 + this.unknownFields.hashCode());
        }

        @Override
        public LogTag getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                GeneratedMessageV3.writeString(output, 1, this.key_);
            }
            if ((this.bitField0_ & 0x2) != 0x0) {
                GeneratedMessageV3.writeString(output, 2, this.value_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        /**
         * Caches the decoded String only for valid UTF-8. Otherwise it decodes again each call and
         * leaves the bytes untouched.
         */
        public String getKey() {
            Object ref = this.key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String s = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.key_ = s;
            }
            return s;
        }

        @Override
        public Parser<LogTag> getParserForType() {
            return LogTag.PARSER;
        }

        public String getValue() {
            Object ref = this.value_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bytes = (ByteString) ref;
            String s = bytes.toStringUtf8();
            if (bytes.isValidUtf8()) {
                this.value_ = s;
            }
            return s;
        }

        public boolean hasKey() {
            return (bitField0_ & 0x1) != 0x0;
        }

        public boolean hasValue() {
            return (bitField0_ & 0x2) != 0x0;
        }

        @Override
        public LogTagBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LogTagBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new LogTagBuilder(parent);
        }

        @Override
        public LogTagBuilder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new LogTagBuilder();
            }
            return new LogTagBuilder().mergeFrom(this);
        }

        public LogTag(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public LogTag() {
            this.key_ = "";
            this.value_ = "";
        }

        /**
         * No repeated fields, so no ownership bits are needed. Tag 10 is the key and tag 18 the
         * value, and a repeated occurrence overwrites the earlier value.
         */
        public LogTag(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 10: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x1;
                            this.key_ = bytes;
                            continue;
                        }
                        case 18: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 0x2;
                            this.value_ = bytes;
                            continue;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            } catch (IOException ex) {
                final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex);
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * logTagBuilderBitfield0_ uses the same bit positions as the message (0x1 key, 0x2 value),
         * so buildPartial copies them position for position.
         */
        public static final class LogTagBuilder extends GeneratedMessageV3.Builder<LogTagBuilder> implements MessageOrBuilder {
            public int logTagBuilderBitfield0_;
            public Object Key_ = "";
            public Object Value_ = "";

            public LogTagBuilder() {
                maybeForceBuilderInitialization();
            }

            public LogTagBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            @Override
            public LogTagBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                LogTag parsedMessage = null;
                try {
                    parsedMessage = LogTag.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LogTag) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was read, also when parsing failed part-way.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public LogTagBuilder mergeFrom(final Message other) {
                if (other instanceof LogTag) {
                    mergeFrom((LogTag) other);
                    return this;
                }
                super.mergeFrom(other);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LogGroupOuterClass.getLogTagDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogGroupOuterClass.getLogTagFieldAccessorTable().ensureFieldAccessorsInitialized(LogTag.class, LogTagBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                return this.hasKey() && this.hasValue();
            }

            @Override
            public LogTagBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                super.setField(field, value);
                return this;
            }

            @Override
            public LogTag build() {
                final LogTag buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public LogTag buildPartial() {
                final LogTag logTag = new LogTag(this);
                final int a = this.logTagBuilderBitfield0_;
                int logTagBitfield0_ = 0;
                if ((a & 0x1) != 0x0) {
                    logTagBitfield0_ |= 0x1;
                }
                logTag.key_ = Key_;
                if ((a & 0x2) != 0x0) {
                    logTagBitfield0_ |= 0x2;
                }
                logTag.value_ = Value_;
                logTag.bitField0_ = logTagBitfield0_;
                this.onBuilt();
                return logTag;
            }

            @Override
            public LogTagBuilder clone() {
                return super.clone();
            }

            @Override
            public LogTag getDefaultInstanceForType() {
                return LogTag.getDefaultInstance();
            }

            public boolean hasKey() {
                return (this.logTagBuilderBitfield0_ & 0x1) != 0x0;
            }

            public boolean hasValue() {
                return (this.logTagBuilderBitfield0_ & 0x2) != 0x0;
            }

            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Overwrites key and value only when the other tag has them set, and copies the raw
             * field, which may still be an undecoded ByteString.
             */
            public LogTagBuilder mergeFrom(final LogTag logTag) {
                if (logTag == LogTag.getDefaultInstance()) {
                    return this;
                }
                if (logTag.hasKey()) {
                    this.logTagBuilderBitfield0_ |= 0x1;
                    Key_ = logTag.key_;
                    this.onChanged();
                }
                if (logTag.hasValue()) {
                    this.logTagBuilderBitfield0_ |= 0x2;
                    Value_ = logTag.value_;
                    this.onChanged();
                }
                this.mergeUnknownFields(logTag.unknownFields);
                this.onChanged();
                return this;
            }

            @Override
            public final LogTagBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public LogTagBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                super.addRepeatedField(field, value);
                return this;
            }

            @Override
            public final LogTagBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                super.setUnknownFields(unknownFields);
                return this;
            }
        }
    }

    /**
     * One log record: an int64 time as field 1, required by isInitialized, and repeated LogContent
     * pairs as field 2.
     */
    public static final class Log2 extends GeneratedMessageV3 implements MessageOrBuilder {
        public static final long serialVersionUID = 0L;
        public static final Log2 DEFAULT_INSTANCE = new Log2();
        @Deprecated
        public static final Parser<Log2> PARSER = new AbstractParser<Log2>() {
            @Override
            public Log2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Log2(input, extensionRegistry);
            }
        };
        public byte memoizedIsInitialized = -1;
        public List<LogContent> contents_;
        /**
         * Bit 0x1 records that time was set, which is the only presence bit this message has.
         */
        public int bitField0_;
        /**
         * Stays 0 when unset. hasTime, not the value, tells an unset time from a time of 0.
         */
        public long time_;

        public static Log2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return LogGroupOuterClass.getLogDescriptor();
        }

        public static LogBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return LogGroupOuterClass.getLogFieldAccessorTable().ensureFieldAccessorsInitialized(Log2.class, LogBuilder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            if (!this.hasTime()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < this.getContentsCount(); i++) {
                if (!this.getContents(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Log2)) {
                return super.equals(o);
            }
            final Log2 log2 = (Log2) o;
            boolean b = true;
            if (this.hasTime() != log2.hasTime()) {
                b = false;
            }
            else if (this.hasTime() && this.getTime() != log2.getTime()) {
                b = false;
            }
            if (!this.getContentsList().equals(log2.getContentsList())) {
                b = false;
            }
            if (!this.unknownFields.equals(log2.unknownFields)) {
                b = false;
            }
            return b;
        }

        @Override
        public int getSerializedSize() {
            final int memoizedSize = this.memoizedSize;
            if (memoizedSize != -1) {
                return memoizedSize;
            }
            int n = 0;
            if ((this.bitField0_ & 0x1) != 0x0) {
                n += CodedOutputStream.computeInt64Size(1, time_);
            }
            for (int i = 0; i < contents_.size(); i++) {
                n += CodedOutputStream.computeMessageSize(2, this.contents_.get(i));
            }
            return this.memoizedSize = n + this.unknownFields.getSerializedSize();
        }

        @Override
        public int hashCode() {
            final int memoizedHashCode = this.memoizedHashCode;
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int n = 779 + getDescriptor().hashCode();
            if (this.hasTime()) {
                n = (n * 37 + 1) * 53 + Internal.hashLong(this.getTime());
            }
            if (this.getContentsCount() > 0) {
                n = (n * 37 + 2) * 53 + this.getContentsList().hashCode();
            }
            return this.memoizedHashCode = (n * 29 + this.unknownFields.hashCode());
        }

        public LogContent getContents(int i) {
            return contents_.get(i);
        }

        public int getContentsCount() {
            return contents_.size();
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 0x1) != 0x0) {
                output.writeInt64(1, time_);
            }
            for (int i = 0; i < contents_.size(); i++) {
                output.writeMessage(2, contents_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public List<LogContent> getContentsList() {
            return contents_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public Parser<Log2> getParserForType() {
            return Log2.PARSER;
        }

        @Override
        public Log2 getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public long getTime() {
            return time_;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x1) != 0x0;
        }

        @Override
        public LogBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public LogBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new LogBuilder(parent);
        }

        @Override
        public LogBuilder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new LogBuilder();
            }
            return new LogBuilder().mergeFrom(this);
        }

        public Log2(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public Log2() {
            this.contents_ = Collections.emptyList();
        }

        /**
         * Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint time. Tag 18 is field 2, one
         * length-delimited LogContent per occurrence. Bit 0x2 of the local marks an owned contents
         * list.
         */
        public Log2(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw null;
            }
            final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            int mutableBitField0 = 0;
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            continue;
                        }
                        case 8: {
                            this.bitField0_ |= 0x1;
                            // A repeated time field overwrites the earlier value, so the last one
                            // read wins.
                            this.time_ = input.readInt64();
                            continue;
                        }
                        case 18: {
                            if ((mutableBitField0 & 0x2) == 0x0) {
                                this.contents_ = new ArrayList<LogContent>();
                                mutableBitField0 |= 0x2;
                            }
                            this.contents_.add(input.readMessage(LogContent.PARSER, extensionRegistry));
                            continue;
                        }
                        default: {
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw e;
            }
            catch (IOException ex) {
                final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex);
                wrapped.setUnfinishedMessage(this);
                throw wrapped;
            }
            finally {
                if ((mutableBitField0 & 0x2) != 0x0) {
                    this.contents_ = Collections.unmodifiableList(this.contents_);
                }
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        /**
         * Bitfield0_ bit 0x1 means a time was set and bit 0x2 means Contents_ is an owned
         * ArrayList. Only bit 0x1 is carried into the built record.
         */
        public static final class LogBuilder extends GeneratedMessageV3.Builder<LogBuilder> implements MessageOrBuilder {
            public int Bitfield0_;
            public long Time_;
            public RepeatedFieldBuilderV3<LogContent, LogContent.LogContentBuilder, MessageOrBuilder> Contents2_;
            public List<LogContent> Contents_ = Collections.emptyList();

            @Override
            public final LogBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            @Override
            public LogBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                super.addRepeatedField(field, value);
                return this;
            }

            /**
             * Any long, including 0, counts as set, because the bit and not the value marks
             * presence.
             */
            public LogBuilder setTime(final long n) {
                this.Bitfield0_ |= 0x1;
                this.Time_ = n;
                this.onChanged();
                return this;
            }

            @Override
            public final LogBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                super.setUnknownFields(unknownFields);
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return LogGroupOuterClass.getLogDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogGroupOuterClass.getLogFieldAccessorTable().ensureFieldAccessorsInitialized(Log2.class, LogBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                if (!this.hasTime()) {
                    return false;
                }
                for (int i = 0; i < this.getContentsCount(); i++) {
                    if (!this.getContents(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * The content is built at once, so build throws if its key or value is unset, and
             * later changes to that builder are not seen here.
             */
            public LogBuilder addContents(final LogContent.LogContentBuilder logContentBuilder) {
                if (this.Contents2_ == null) {
                    this.ensureContentsIsMutable();
                    this.Contents_.add(logContentBuilder.build());
                    this.onChanged();
                }
                else {
                    this.Contents2_.addMessage(logContentBuilder.build());
                }
                return this;
            }

            @Override
            public LogBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                super.setField(field, value);
                return this;
            }

            @Override
            public Log2 build() {
                final Log2 buildPartial = this.buildPartial();
                if (!buildPartial.isInitialized()) {
                    throw newUninitializedMessageException(buildPartial);
                }
                return buildPartial;
            }

            @Override
            public Log2 buildPartial() {
                final Log2 log2 = new Log2(this);
                final int a = this.Bitfield0_;
                int n = 0;
                if ((a & 0x1) != 0x0) {
                    log2.time_ = this.Time_;
                    n |= 0x1;
                }
                if (this.Contents2_ == null) {
                    if ((this.Bitfield0_ & 0x2) != 0x0) {
                        this.Contents_ = Collections.unmodifiableList(this.Contents_);
                        // 0xFFFFFFFD is ~0x2. Clearing it makes the next add copy the list instead
                        // of changing the built record.
                        this.Bitfield0_ &= 0xFFFFFFFD;
                    }
                    log2.contents_ = this.Contents_;
                }
                else {
                    log2.contents_ = this.Contents2_.build();
                }
                log2.bitField0_ = n;
                this.onBuilt();
                return log2;
            }

            @Override
            public LogBuilder clone() {
                return super.clone();
            }

            /**
             * Copies the contents list only while bit 0x2 is clear, then marks the copy as owned.
             */
            public final void ensureContentsIsMutable() {
                if ((this.Bitfield0_ & 0x2) == 0x0) {
                    this.Contents_ = new ArrayList<LogContent>(this.Contents_);
                    this.Bitfield0_ |= 0x2;
                }
            }

            public LogContent getContents(final int n) {
                if (this.Contents2_ == null) {
                    return this.Contents_.get(n);
                }
                return this.Contents2_.getMessage(n);
            }

            public int getContentsCount() {
                if (this.Contents2_ == null) {
                    return this.Contents_.size();
                }
                return this.Contents2_.getCount();
            }

            /**
             * Moves Contents_ and its ownership flag into a new field builder once and nulls
             * Contents_ afterward.
             */
            public final RepeatedFieldBuilderV3<LogContent, LogContent.LogContentBuilder, MessageOrBuilder> getContentsFieldBuilder() {
                if (this.Contents2_ == null) {
                    this.Contents2_ = new RepeatedFieldBuilderV3<LogContent, LogContent.LogContentBuilder, MessageOrBuilder>(this.Contents_, (this.Bitfield0_ & 0x2) != 0x0, this.getParentForChildren(), this.isClean());
                    this.Contents_ = null;
                }
                return this.Contents2_;
            }

            /**
             * In list mode this is a read-only view of the current list object, not a snapshot. In
             * field-builder mode it comes from the field builder.
             */
            public List<LogContent> getContentsList() {
                if (this.Contents2_ == null) {
                    return Collections.unmodifiableList(this.Contents_);
                }
                return this.Contents2_.getMessageList();
            }

            @Override
            public Log2 getDefaultInstanceForType() {
                return Log2.getDefaultInstance();
            }

            public boolean hasTime() {
                return (this.Bitfield0_ & 0x1) != 0x0;
            }

            public final void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    this.getContentsFieldBuilder();
                }
            }

            @Override
            public LogBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                Log2 parsedMessage = null;
                try {
                    parsedMessage = Log2.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Log2) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    // Keep whatever was read, also when parsing failed part-way.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public LogBuilder mergeFrom(final Message other) {
                if (other instanceof Log2) {
                    this.mergeFrom((Log2) other);
                    return this;
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * Goes through setTime, so a merged time both sets the bit and calls onChanged.
             * Contents are appended after this builder's own contents, sharing the other list when
             * this one is empty.
             */
            public LogBuilder mergeFrom(final Log2 log2) {
                if (log2 == Log2.getDefaultInstance()) {
                    return this;
                }
                if (log2.hasTime()) {
                    this.setTime(log2.getTime());
                }
                if (this.Contents2_ == null) {
                    if (!log2.contents_.isEmpty()) {
                        if (this.Contents_.isEmpty()) {
                            this.Contents_ = log2.contents_;
                            this.Bitfield0_ &= 0xFFFFFFFD;
                        }
                        else {
                            this.ensureContentsIsMutable();
                            this.Contents_.addAll(log2.contents_);
                        }
                        this.onChanged();
                    }
                }
                else if (!log2.contents_.isEmpty()) {
                    // An empty field builder is dropped so the other record's contents can be
                    // shared rather than copied one by one.
                    if (this.Contents2_.isEmpty()) {
                        this.Contents2_.dispose();
                        this.Contents2_ = null;
                        this.Contents_ = log2.contents_;
                        this.Bitfield0_ &= 0xFFFFFFFD;
                        this.Contents2_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getContentsFieldBuilder() : null;
                    }
                    else {
                        this.Contents2_.addAllMessages(log2.contents_);
                    }
                }
                this.mergeUnknownFields(log2.unknownFields);
                this.onChanged();
                return this;
            }

            public LogBuilder() {
                this.maybeForceBuilderInitialization();
            }

            public LogBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }
        }

        /**
         * Key/value pair inside a Log2 record. Key is field 1 and value is field 2, and both are
         * required for the record to be initialized.
         */
        public static final class LogContent extends GeneratedMessageV3 implements MessageOrBuilder {
            public static final long serialVersionUID = 0L;
            public static final LogContent DEFAULT_INSTANCE = new LogContent();
            @Deprecated
            public static final Parser<LogContent> PARSER = new AbstractParser<LogContent>() {
                @Override
                public LogContent parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new LogContent(input, extensionRegistry);
                }
            };
            public byte memoizedIsInitialized = -1;
            /**
             * Holds either a String or raw wire bytes. getKey and getValue replace the bytes with
             * the decoded String when they are valid UTF-8.
             */
            public volatile Object key_;
            public volatile Object value_;
            /**
             * Bit 0x1 is key present and bit 0x2 is value present, as in LogTag.
             */
            public int bitField0_;

            public static LogContent getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return LogGroupOuterClass.getLogContentDescriptor();
            }

            public static LogContentBuilder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return LogGroupOuterClass.getLogContentFieldAccessorTable().ensureFieldAccessorsInitialized(LogContent.class, LogContentBuilder.class);
            }

            @Override
            public final boolean isInitialized() {
                final byte isInitialized = this.memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }
                if (!this.hasKey()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                if (!this.hasValue()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
                this.memoizedIsInitialized = 1;
                return true;
            }

            @Override
            public boolean equals(final Object o) {
                if (o == this) {
                    return true;
                }
                if (!(o instanceof LogContent)) {
                    return super.equals(o);
                }
                final LogContent logContent = (LogContent) o;
                boolean b = true;
                if (this.hasKey() != logContent.hasKey()) {
                    b = false;
                }
                else if (this.hasKey() && !this.getKey().equals(logContent.getKey())) {
                    b = false;
                }
                if (this.hasValue() != logContent.hasValue()) {
                    b = false;
                }
                else if (this.hasValue() && !this.getValue().equals(logContent.getValue())) {
                    b = false;
                }
                if (!this.unknownFields.equals(logContent.unknownFields)) {
                    b = false;
                }
                return b;
            }

            @Override
            public int getSerializedSize() {
                final int memoizedSize = this.memoizedSize;
                if (memoizedSize != -1) {
                    return memoizedSize;
                }
                int n = 0;
                if ((this.bitField0_ & 0x1) != 0x0) {
                    n += GeneratedMessageV3.computeStringSize(1, this.key_);
                }
                if ((this.bitField0_ & 0x2) != 0x0) {
                    n += GeneratedMessageV3.computeStringSize(2, this.value_);
                }
                return this.memoizedSize = n + this.unknownFields.getSerializedSize();
            }

            @Override
            public int hashCode() {
                final int memoizedHashCode = this.memoizedHashCode;
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int n = 779 + getDescriptor().hashCode();
                if (this.hasKey()) {
                    n = (n * 37 + 1) * 53 + this.getKey().hashCode();
                }
                if (this.hasValue()) {
                    n = (n * 37 + 2) * 53 + this.getValue().hashCode();
                }
                return this.memoizedHashCode = (n * 29 + this.unknownFields.hashCode());
            }

            @Override
            public LogContent getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public void writeTo(final CodedOutputStream output) throws IOException {
                if ((this.bitField0_ & 0x1) != 0x0) {
                    GeneratedMessageV3.writeString(output, 1, this.key_);
                }
                if ((this.bitField0_ & 0x2) != 0x0) {
                    GeneratedMessageV3.writeString(output, 2, this.value_);
                }
                this.unknownFields.writeTo(output);
            }

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return unknownFields;
            }

            /**
             * Lazy decode. Only valid UTF-8 is cached as a String, so invalid bytes stay intact
             * for writeTo.
             */
            public String getKey() {
                Object ref = this.key_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.key_ = s;
                }
                return s;
            }

            @Override
            public Parser<LogContent> getParserForType() {
                return LogContent.PARSER;
            }

            /**
             * Same lazy decoding, applied to the value.
             */
            public String getValue() {
                Object ref = this.value_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bytes = (ByteString) ref;
                String s = bytes.toStringUtf8();
                if (bytes.isValidUtf8()) {
                    this.value_ = s;
                }
                return s;
            }

            public boolean hasKey() {
                return (this.bitField0_ & 0x1) != 0x0;
            }

            public boolean hasValue() {
                return (this.bitField0_ & 0x2) != 0x0;
            }

            @Override
            public LogContentBuilder newBuilderForType() {
                return newBuilder();
            }

            @Override
            public LogContentBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new LogContentBuilder(parent);
            }

            @Override
            public LogContentBuilder toBuilder() {
                if (this == DEFAULT_INSTANCE) {
                    return new LogContentBuilder();
                }
                return new LogContentBuilder().mergeFrom(this);
            }

            public LogContent(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
            }

            public LogContent() {
                key_ = "";
                value_ = "";
            }

            /**
             * Tag 10 stores the key bytes and tag 18 the value bytes, both without decoding. Later
             * occurrences overwrite earlier ones.
             */
            public LogContent(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                if (extensionRegistry == null) {
                    throw null;
                }
                final UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                continue;
                            }
                            case 10: {
                                ByteString bytes = input.readBytes();
                                bitField0_ |= 0x1;
                                key_ = bytes;
                                continue;
                            }
                            case 18: {
                                ByteString bytes = input.readBytes();
                                bitField0_ |= 0x2;
                                value_ = bytes;
                                continue;
                            }
                            default: {
                                if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }
                                continue;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(this);
                    throw e;
                } catch (IOException ex) {
                    final InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(ex);
                    wrapped.setUnfinishedMessage(this);
                    throw wrapped;
                } finally {
                    // Unknown fields are built even when parsing fails, so the partial message
                    // handed to a builder stays consistent.
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                }
            }

            /**
             * bitField0_ here uses the same positions as the message: 0x1 means setKey or a merge
             * supplied a key, and 0x2 means a value was supplied.
             */
            public static final class LogContentBuilder extends GeneratedMessageV3.Builder<LogContentBuilder> implements MessageOrBuilder {
                public int bitField0_;
                public Object Key_ = "";
                public Object Value_ = "";

                public LogContentBuilder() {
                    this.maybeForceBuilderInitialization();
                }

                public LogContentBuilder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.maybeForceBuilderInitialization();
                }

                @Override
                public LogContentBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                    LogContent parsedMessage = null;
                    try {
                        parsedMessage = LogContent.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (LogContent) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    } finally {
                        // Keep whatever was read, also when parsing failed part-way.
                        if (parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                @Override
                public LogContentBuilder mergeFrom(final Message other) {
                    if (other instanceof LogContent) {
                        this.mergeFrom((LogContent) other);
                        return this;
                    }
                    super.mergeFrom(other);
                    return this;
                }

                @Override
                public Descriptors.Descriptor getDescriptorForType() {
                    return LogGroupOuterClass.getLogContentDescriptor();
                }

                @Override
                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return LogGroupOuterClass.getLogContentFieldAccessorTable().ensureFieldAccessorsInitialized(LogContent.class, LogContentBuilder.class);
                }

                @Override
                public final boolean isInitialized() {
                    // Both bits must be set. Neither setter accepts null, so a set field always
                    // holds a value.
                    return this.hasKey() && this.hasValue();
                }

                @Override
                public LogContentBuilder setField(final Descriptors.FieldDescriptor field, final Object value) {
                    super.setField(field, value);
                    return this;
                }

                @Override
                public LogContent build() {
                    final LogContent buildPartial = this.buildPartial();
                    if (!buildPartial.isInitialized()) {
                        throw newUninitializedMessageException(buildPartial);
                    }
                    return buildPartial;
                }

                @Override
                public LogContent buildPartial() {
                    // Copies key and value in whatever form they hold and carries over only the
                    // bits that are set. For example, bits 0x3 give a complete pair.
                    final LogContent logContent = new LogContent(this);
                    final int from = this.bitField0_;
                    int a = 0;
                    if ((from & 0x1) != 0x0) {
                        a |= 0x1;
                    }
                    logContent.key_ = Key_;
                    if ((from & 0x2) != 0x0) {
                        a |= 0x2;
                    }
                    logContent.value_ = Value_;
                    logContent.bitField0_ = a;
                    this.onBuilt();
                    return logContent;
                }

                @Override
                public LogContentBuilder clone() {
                    return super.clone();
                }

                @Override
                public LogContent getDefaultInstanceForType() {
                    return LogContent.getDefaultInstance();
                }

                public boolean hasKey() {
                    return (this.bitField0_ & 0x1) != 0x0;
                }

                public boolean hasValue() {
                    return (this.bitField0_ & 0x2) != 0x0;
                }

                public final void maybeForceBuilderInitialization() {
                    if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    }
                }

                /**
                 * Takes key and value from the other content only where they are set there,
                 * keeping this builder's values otherwise.
                 */
                public LogContentBuilder mergeFrom(final LogContent logContent) {
                    if (logContent == LogContent.getDefaultInstance()) {
                        return this;
                    }
                    if (logContent.hasKey()) {
                        this.bitField0_ |= 0x1;
                        Key_ = logContent.key_;
                        this.onChanged();
                    }
                    if (logContent.hasValue()) {
                        this.bitField0_ |= 0x2;
                        Value_ = logContent.value_;
                        this.onChanged();
                    }
                    this.mergeUnknownFields(logContent.unknownFields);
                    this.onChanged();
                    return this;
                }

                @Override
                public final LogContentBuilder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

                @Override
                public LogContentBuilder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                    super.addRepeatedField(field, value);
                    return this;
                }

                /**
                 * Rejects null with a NullPointerException and sets bit 0x1. "" is accepted and
                 * counts as a key.
                 */
                public LogContentBuilder setKey(final String s) {
                    if (s == null) {
                        throw null;
                    }
                    this.bitField0_ |= 0x1;
                    Key_ = s;
                    this.onChanged();
                    return this;
                }

                @Override
                public final LogContentBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
                    super.setUnknownFields(unknownFields);
                    return this;
                }

                /**
                 * Same contract as setKey, using bit 0x2. A new call replaces the earlier value.
                 */
                public LogContentBuilder setValue(final String s) {
                    if (s == null) {
                        throw null;
                    }
                    this.bitField0_ |= 0x2;
                    Value_ = s;
                    this.onChanged();
                    return this;
                }
            }
        }
    }
}
