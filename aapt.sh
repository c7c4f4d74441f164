#!/bin/sh -e
# Run by exec-maven-plugin (generate-sources) after dependency:copy-dependencies put all AARs in target/aar:
# AAR classes -> target/classes; app + library res -> R.java (-J) and resource apk (-F) via aapt;
# then the test_config.properties that Robolectric (binary resources mode) reads from the test classpath.
cd target
S= P=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="${P:+$P:}$(grep -m1 -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $P -J generated-sources/r -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$(cd .. && pwd)/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
