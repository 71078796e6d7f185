#!/usr/bin/env bash
# Maven puts no AAR on a class path. This unpacks each AAR's classes into the build (the test-only
# ones into target/test-aar-classes), links the app's and the AARs' resources with Debian's aapt
# into R and a resource APK, and tells Robolectric where the manifest and resources are.
set -eu
t=target
rm -rf $t/aar $t/test-aar-classes
mkdir -p $t/aar $t/classes $t/test-aar-classes $t/generated-sources/r $t/assets $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aars/main/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  res+=(-S "$d/res")
  # A library with resources reads them through its own R; androidx.cardview's is in src/main/java.
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$p" != androidx.cardview ] && packages+=("$p")
done
for aar in $t/aars/test/*.aar; do
  [ -f $t/aars/main/${aar##*/} ] && continue
  unzip -qo "$aar" classes.jar -d $t/aar/test 2>/dev/null && unzip -qo $t/aar/test/classes.jar -d $t/test-aar-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.obvario.statusdownloader
android_merged_assets=$PWD/$t/assets
END
